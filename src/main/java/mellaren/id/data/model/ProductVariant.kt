package mellaren.id.data.model

// Satu varian produk yang bisa dibeli
data class ProductVariant(
    val id: Int,
    val name: String,
    val description: String,
    val stock: Int,
    val price: Int,
    val isHabis: Boolean
)
