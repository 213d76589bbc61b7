package mellaren.id.data.model

// --- MODEL KHUSUS UNTUK ITEM PRODUK ---
data class ProductItem(
    val id: String,
    val name: String,
    val coverImage: String?,
    val totalStok: Int,
    val totalVarian: Int,
    val hargaMulai: Int
)
