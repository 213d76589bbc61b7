/*
 * Pairs an invoice with a WhatsApp number as a Gson request body.
 */
package mellaren.id.data.model

import com.google.gson.annotations.SerializedName

data class CancelRequest(
    @SerializedName("invoice") val invoice: String,
    @SerializedName("whatsapp") val whatsapp: String
)
