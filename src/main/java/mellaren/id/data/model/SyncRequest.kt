/*
 * Request body whose only field Gson writes under the key "invoice".
 */
package mellaren.id.data.model

import com.google.gson.annotations.SerializedName

data class SyncRequest(
    @SerializedName("invoice") val invoice: String
)
