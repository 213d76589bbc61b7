package mellaren.id.data.remote

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    /**
     * The base URL is read from the "mellaren.api.url" system property when the first call is made.
     */
    private val service: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("mellaren.api.url", "http://localhost:8080/api/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    fun getInstance(): ApiService = service
}
