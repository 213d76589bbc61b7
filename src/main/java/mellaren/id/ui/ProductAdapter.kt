/*
 * Binds product cards in a RecyclerView grid from an in-memory list. submitList swaps the whole
 * list at once. Each ViewHolder fills its card from one ProductItem and sends taps to the onClick
 * callback passed to the adapter.
 */
package mellaren.id.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import mellaren.id.R
import mellaren.id.data.model.ProductItem
import mellaren.id.databinding.ItemProductGridBinding

class ProductAdapter(private val onClick: (ProductItem) -> Unit) :
    RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    private val items = mutableListOf<ProductItem>()

    fun submitList(newItems: List<ProductItem>) {
        items.clear()
        items.addAll(newItems)
        // Redraws every row with no diffing, because the list was changed in place and no per-item
        // change is known.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = ItemProductGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class ProductViewHolder(private val binding: ItemProductGridBinding) :
        RecyclerView.ViewHolder(binding.root) {
        
        fun bind(product: ProductItem) {
            val context: Context = binding.root.context

            binding.tvProductName.text = product.name

            // The price resource formats hargaMulai, and then every comma becomes a dot, so a
            // formatted "15,000" would show as "15.000".
            val formatted = String.format(context.getString(R.string.price_format), product.hargaMulai)
            binding.tvProductPrice.text = formatted.replace(',', '.')

            // Zero or negative stock reads as sold out and dims the card to half opacity.
            if (product.totalStok <= 0) {
                binding.tvStok.text = "Habis"
                binding.root.alpha = 0.5f
            } else {
                binding.tvStok.text = "Stok: ${product.totalStok}"
                // Opacity is reset here because recycled holders would otherwise stay dimmed from
                // an earlier sold-out product.
                binding.root.alpha = 1.0f
            }

            binding.tvVarian.text = "${product.totalVarian} Varian"

            // The gray placeholder shows until Glide finishes loading the cover URL.
            Glide.with(context)
                .load(product.coverImage)
                .placeholder(android.R.color.darker_gray)
                .into(binding.ivCover)

            // The listener is set again on each bind, so a tap always reports the product this
            // holder currently shows.
            binding.root.setOnClickListener { onClick(product) }
        }
    }
}
