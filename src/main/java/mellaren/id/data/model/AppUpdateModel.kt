package mellaren.id.data.model

/**
 * Model domain untuk data pembaruan aplikasi.
 */
data class AppUpdateModel(
    val version: String,
    val buildNumber: Int,
    val forceUpdate: Boolean,
    val changelog: String,
    val updateUrl: String
)
