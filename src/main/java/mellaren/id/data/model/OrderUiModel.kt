package mellaren.id.data.model

// Model Khusus untuk Layar Order
data class OrderUiModel(
    val invoice: String,
    val productName: String,
    val customerName: String,
    val status: String,
    val qrImageUrl: String?,
    val totalBayar: Int,
    val username: String?,
    val password: String?
)
