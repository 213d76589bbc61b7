/*
 * Exposes two observable states for the UI: a product list fetched from the remote API as soon as
 * the view model is created, and an optional result of an app update check. Each request runs in
 * viewModelScope, first publishes Loading, then replaces it with Success or Error. Product JSON is
 * read field by field with Gson and reordered so in-stock items come first. The update state stays
 * null until checkAppUpdate is called.
 */
package mellaren.id.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import mellaren.id.data.model.AppUpdateModel
import mellaren.id.data.model.ProductItem
import mellaren.id.data.remote.ApiClient
import mellaren.id.utils.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {

    /**
     * Starts as Loading rather than empty because init always triggers a fetch, so collectors
     * never see an idle state.
     */
    private val _products = MutableStateFlow<Resource<List<ProductItem>>>(Resource.Loading())
    val products: StateFlow<Resource<List<ProductItem>>> = _products

    /**
     * Null means no check has been requested yet, which is distinct from Loading or Error.
     */
    private val _appUpdateState = MutableStateFlow<Resource<AppUpdateModel>?>(null)
    val appUpdateState: StateFlow<Resource<AppUpdateModel>?> = _appUpdateState

    init {
        fetchProducts()
    }

    // MEMUAT DAFTAR PRODUK
    fun fetchProducts() {
        viewModelScope.launch {
            // Each call resets to Loading and launches its own coroutine, so with overlapping
            // calls the one that finishes last sets the final value.
            _products.value = Resource.Loading()
            try {
                val response = ApiClient.getInstance().getProducts()
                if (response.isSuccessful) {
                    val list = parseProductsFromJson(response.body())
                    _products.value = Resource.Success(list)
                } else {
                    _products.value = Resource.Error("Gagal memuat daftar produk.")
                }
            } catch (e: Exception) {
                // Any exception inside the try, including one thrown while parsing the body, is
                // reported with this connection message.
                _products.value = Resource.Error("Koneksi bermasalah. Harap periksa jaringan Anda.")
            }
        }
    }

    // MENGECEK UPDATE BERDASARKAN NOMOR BUILD SAAT INI
    fun checkAppUpdate(currentBuild: Int) {
        viewModelScope.launch {
            _appUpdateState.value = Resource.Loading()
            try {
                val response = ApiClient.getInstance().checkAppUpdate("android", currentBuild)
                if (response.isSuccessful && response.body() != null) {
                    // If the body is not a JSON object, asJsonObject throws and the catch block
                    // reports a connection failure.
                    val body = response.body()!!.asJsonObject
                    val success = if (body.has("success")) body.get("success").asBoolean else false
                    val updateAvailable = if (body.has("update_available")) body.get("update_available").asBoolean else false

                    // Missing flags default to false, so a response without success or
                    // update_available is treated as already up to date.
                    if (success && updateAvailable && body.has("metadata")) {
                        val meta = body.getAsJsonObject("metadata")
                        
                        val version = if (meta.has("version")) meta.get("version").asString else "Unknown"
                        // Absent metadata fields fall back to defaults: "Unknown" version, build
                        // 0, no forced update, and empty changelog and URL.
                        val build = if (meta.has("build_number")) meta.get("build_number").asInt else 0
                        val force = if (meta.has("force_update")) meta.get("force_update").asBoolean else false
                        val changelog = if (meta.has("changelog")) meta.get("changelog").asString else ""
                        val updateUrl = if (meta.has("update_url")) meta.get("update_url").asString else ""
                        
                        val updateModel = AppUpdateModel(
                            version = version,
                            buildNumber = build,
                            forceUpdate = force,
                            changelog = changelog,
                            updateUrl = updateUrl
                        )
                        _appUpdateState.value = Resource.Success(updateModel)
                    } else {
                        // "No update available" is published as Error, not Success, so the UI must
                        // read this message to tell it apart from a real failure.
                        _appUpdateState.value = Resource.Error("Aplikasi sudah versi terbaru.")
                    }
                } else {
                    _appUpdateState.value = Resource.Error("Gagal cek update konfigurasi (Status: ${response.code()}).")
                }
            } catch (e: Exception) {
                _appUpdateState.value = Resource.Error("Gagal terhubung ke server untuk cek update.")
            }
        }
    }

    // HELPER PENGURAI JSON & PENGURUTAN STOK TERSEDIA DI ATAS
    private fun parseProductsFromJson(json: JsonElement?): List<ProductItem> {
        val list = mutableListOf<ProductItem>()
        if (json == null) return list

        // Key order decides the array: "products" first, then "data", then a bare array. If
        // "products" exists but is not an array, the result is null even when "data" holds an
        // array.
        val arrayElement: JsonArray? = if (json.isJsonObject && json.asJsonObject.has("products")) {
            val el = json.asJsonObject.get("products")
            if (el.isJsonArray) el.asJsonArray else null
        } else if (json.isJsonObject && json.asJsonObject.has("data")) {
            val el = json.asJsonObject.get("data")
            if (el.isJsonArray) el.asJsonArray else null
        } else if (json.isJsonArray) {
            json.asJsonArray
        } else {
            null
        }

        if (arrayElement != null) {
            for (element in arrayElement) {
                // Non-object elements, such as strings or numbers, are skipped rather than failing
                // the whole list.
                if (element.isJsonObject) {
                    val obj = element.asJsonObject
                    
                    // Slug falls back to "id", and name falls back to "name". Placeholders are
                    // used when neither key exists.
                    val slug = if (obj.has("slug")) obj.get("slug").asString else if (obj.has("id")) obj.get("id").asString else "N/A"
                    val name = if (obj.has("group_name")) obj.get("group_name").asString else if (obj.has("name")) obj.get("name").asString else "Item"
                    val cover = if (obj.has("cover_image") && !obj.get("cover_image").isJsonNull) obj.get("cover_image").asString else null
                    val stok = if (obj.has("total_stok") && !obj.get("total_stok").isJsonNull) obj.get("total_stok").asInt else 0
                    val variants = if (obj.has("total_varian") && !obj.get("total_varian").isJsonNull) obj.get("total_varian").asInt else 0
                    val price = if (obj.has("harga_mulai") && !obj.get("harga_mulai").isJsonNull) obj.get("harga_mulai").asInt else 0

                    list.add(ProductItem(slug, name, cover, stok, variants, price))
                }
            }
        }
        // Mengurutkan: Stok tersedia (> 0) muncul duluan di atas
        return list.sortedBy { if (it.totalStok > 0) 0 else 1 }
    }
}
