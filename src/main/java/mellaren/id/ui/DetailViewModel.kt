/*
 * Loads one product's details by slug from ApiClient as raw JSON and reshapes it into a
 * ProductDetailUiModel, publishing progress and outcome through detailState. Each
 * fetchProductDetail call sets Loading, then either Success with the parsed model or Error with a
 * user-facing message. parseDetailFromJson fills in defaults for missing fields, so a sparse body
 * still yields a model rather than an error.
 */
package mellaren.id.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonElement
import mellaren.id.data.model.ProductDetailUiModel
import mellaren.id.data.model.ProductVariant
import mellaren.id.data.remote.ApiClient
import mellaren.id.utils.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DetailViewModel : ViewModel() {

    /**
     * Starts as Loading, so a collector that subscribes before the first fetch shows a loading
     * state.
     */
    private val _detailState = MutableStateFlow<Resource<ProductDetailUiModel>>(Resource.Loading())
    val detailState: StateFlow<Resource<ProductDetailUiModel>> = _detailState

    fun fetchProductDetail(slug: String) {
        viewModelScope.launch {
            _detailState.value = Resource.Loading()

            // This first try covers only the network call; a failure here sets Error and skips
            // parsing entirely.
            val rawResponse = try {
                ApiClient.getInstance().getProductDetail(slug)
            } catch (e: Exception) {
                _detailState.value = Resource.Error("Koneksi bermasalah. Harap periksa jaringan Anda.")
                return@launch
            }

            // The second try catches failures while reading the body, such as a field of the wrong
            // JSON type, and reports them with the same network message.
            try {
                if (rawResponse.isSuccessful) {
                    // A null body is passed through and parses to the default model with no
                    // variants, which still counts as Success.
                    val parsedUiModel = parseDetailFromJson(rawResponse.body())
                    _detailState.value = Resource.Success(parsedUiModel)
                } else {
                    _detailState.value = Resource.Error("Gagal mengambil data dari server.")
                }
            } catch (e: Exception) {
                _detailState.value = Resource.Error("Koneksi bermasalah. Harap periksa jaringan Anda.")
            }
        }
    }

    /**
     * Missing keys do not fail: name falls back to Detail Produk, description and coverImage to
     * null, and the variant list stays empty unless productGroup holds an items array.
     */
    private fun parseDetailFromJson(root: JsonElement?): ProductDetailUiModel {
        var name = "Detail Produk"
        var description: String? = null
        var coverImage: String? = null
        val variants = mutableListOf<ProductVariant>()

        // A root that is not an object, or one with no productGroup key, leaves every default in
        // place.
        val productGroup = root?.takeIf { it.isJsonObject }?.asJsonObject?.getAsJsonObject("productGroup")

        if (productGroup != null) {
            if (productGroup.has("name")) name = productGroup.get("name").asString
            // description and cover_image are checked for JSON null as well as presence, while
            // name is checked for presence only.
            description = if (productGroup.has("description") && !productGroup.get("description").isJsonNull) productGroup.get("description").asString else null
            coverImage = if (productGroup.has("cover_image") && !productGroup.get("cover_image").isJsonNull) productGroup.get("cover_image").asString else null

            productGroup.getAsJsonArray("items")?.forEach { itemElement ->
                if (itemElement.isJsonObject) {
                    val item = itemElement.asJsonObject
                    
                    // Each missing variant field takes a default: id 0, name N/A, empty
                    // description, stock and price 0, not sold out; an id of 0 passed on as
                    // VARIANT_ID is refused by CheckoutActivity as an invalid product.
                    val id = if (item.has("id")) item.get("id").asInt else 0
                    val vName = if (item.has("name")) item.get("name").asString else "N/A"
                    val vDesc = if (item.has("description") && !item.get("description").isJsonNull) item.get("description").asString else ""
                    val stock = if (item.has("stock")) item.get("stock").asInt else 0
                    val price = if (item.has("price")) item.get("price").asInt else 0
                    val isHabis = if (item.has("is_habis")) item.get("is_habis").asBoolean else false

                    variants.add(
                        ProductVariant(
                            id = id,
                            name = vName,
                            description = vDesc,
                            stock = stock,
                            price = price,
                            isHabis = isHabis
                        )
                    )
                }
            }
        }

        return ProductDetailUiModel(
            name = name,
            description = description,
            coverImage = coverImage,
            variants = variants
        )
    }
}
