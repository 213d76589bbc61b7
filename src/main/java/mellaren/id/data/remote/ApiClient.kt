package mellaren.id.data.remote

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    private var baseUrl: String? = null
    private lateinit var service: ApiService

    /**
     * The base URL is the "mellaren.api.url" system property, read on every call; the client is
     * built again only when it changes.
     */
    @Synchronized
    fun getInstance(): ApiService {
        val url = System.getProperty("mellaren.api.url", "http://localhost:8080/api/")
        if (url != baseUrl) {
            service = Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
            baseUrl = url
        }
        return service
    }
}
