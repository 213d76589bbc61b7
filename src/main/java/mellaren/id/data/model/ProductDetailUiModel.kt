package mellaren.id.data.model

// Model Khusus untuk Halaman Detail Produk
data class ProductDetailUiModel(
    val name: String,
    val description: String?,
    val coverImage: String?,
    val variants: List<ProductVariant>
)
