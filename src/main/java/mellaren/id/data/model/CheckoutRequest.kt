/*
 * Bundles product, quantity, customer, WhatsApp number, email and idempotency key into one Gson
 * request body.
 */
package mellaren.id.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson renames productId, waNumber and idempotencyKey to snake_case keys.
 */
data class CheckoutRequest(
    @SerializedName("product_id") val productId: Int,
    @SerializedName("customer") val customer: String,
    @SerializedName("wa_number") val waNumber: String,
    @SerializedName("email") val email: String,
    @SerializedName("qty") val qty: Int,
    @SerializedName("idempotency_key") val idempotencyKey: String
)
