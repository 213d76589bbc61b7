/*
 * Declares the Retrofit endpoints as suspend functions, with paths relative to the client's base
 * URL. Each returns a Response, so callers see the HTTP status beside the parsed body.
 */
package mellaren.id.data.remote

import com.google.gson.JsonElement
import mellaren.id.data.model.CancelRequest
import mellaren.id.data.model.CheckoutRequest
import mellaren.id.data.model.InvoiceRequest
import mellaren.id.data.model.SyncRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The shop's API. Bodies stay raw JSON; the view models read them.
 */
interface ApiService {
    @GET("products")
    suspend fun getProducts(): Response<JsonElement>

    /**
     * Both arguments go into the query string as platform and build, and no body is sent.
     */
    @GET("app-update")
    suspend fun checkAppUpdate(@Query("platform") platform: String, @Query("build") build: Int): Response<JsonElement>

    /**
     * The slug replaces {slug} in the path, and Retrofit URL-encodes it, so the slug abc requests
     * products/abc.
     */
    @GET("products/{slug}")
    suspend fun getProductDetail(@Path("slug") slug: String): Response<JsonElement>

    @POST("checkout")
    suspend fun checkout(@Body request: CheckoutRequest): Response<JsonElement>

    @POST("invoice")
    suspend fun getInvoice(@Body request: InvoiceRequest): Response<JsonElement>

    @POST("sync")
    suspend fun syncOrder(@Body request: SyncRequest): Response<JsonElement>

    @POST("cancel")
    suspend fun cancelOrder(@Body request: CancelRequest): Response<JsonElement>
}
