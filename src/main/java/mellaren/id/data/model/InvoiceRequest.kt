/*
 * Gson serializes the invoice under the short key inv, plus whatsapp.
 */
package mellaren.id.data.model

import com.google.gson.annotations.SerializedName

data class InvoiceRequest(
    @SerializedName("inv") val inv: String,
    @SerializedName("whatsapp") val whatsapp: String
)
