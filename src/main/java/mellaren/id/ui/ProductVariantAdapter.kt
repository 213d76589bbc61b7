/*
 * Shows product variants in a RecyclerView, with name, description, price and a stock chip on each
 * row, and passes a tapped variant to onClick. submitList replaces the whole backing list and
 * redraws every row. onBindViewHolder hands the item at each position to VariantViewHolder.bind,
 * which chooses between an unavailable look and an available look.
 */
package mellaren.id.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.color.MaterialColors
import mellaren.id.R
import mellaren.id.data.model.ProductVariant
import mellaren.id.databinding.ItemProductVariantBinding

class ProductVariantAdapter(
    private val onClick: (ProductVariant) -> Unit
) : RecyclerView.Adapter<ProductVariantAdapter.VariantViewHolder>() {

    /**
     * Only submitList changes this list, so getItemCount and onBindViewHolder read the same
     * contents between submissions.
     */
    private val items = mutableListOf<ProductVariant>()

    fun submitList(newItems: List<ProductVariant>) {
        items.clear()
        items.addAll(newItems)
        // No per-item difference is computed, so every row is redrawn. Without this call the
        // RecyclerView would keep showing the old rows.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariantViewHolder {
        // attachToParent is false because the RecyclerView adds the row view to the parent itself.
        val binding = ItemProductVariantBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VariantViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VariantViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class VariantViewHolder(private val binding: ItemProductVariantBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(variant: ProductVariant) {
            val context = binding.root.context
            binding.tvVariantName.text = variant.name
            binding.tvVariantDesc.text = variant.description
            
            // Format price with dots in place of commas
            binding.tvVariantPrice.text = String.format(
                context.getString(R.string.price_format), variant.price
            ).replace(',', '.')

            // A variant is unavailable when isHabis is set or stock is exactly 0. For example,
            // stock 3 with isHabis false takes the else branch and becomes clickable.
            if (variant.isHabis || variant.stock == 0) {
                binding.tvChipStock.text = context.getString(R.string.out_of_stock)
                binding.tvChipStock.setBackgroundResource(R.drawable.bg_chip_disabled)
                binding.tvChipStock.setTextColor(MaterialColors.getColor(binding.root, com.google.android.material.R.attr.colorOnSurfaceVariant))
                binding.cardVariant.alpha = 0.5f
                // Holders are reused, so a row that earlier showed an available variant would
                // otherwise keep that variant's click handler.
                binding.cardVariant.setOnClickListener(null)
            } else {
                binding.tvChipStock.text = String.format(context.getString(R.string.stock_available), variant.stock)
                binding.tvChipStock.setBackgroundResource(R.drawable.bg_chip)
                binding.tvChipStock.setTextColor(MaterialColors.getColor(binding.root, com.google.android.material.R.attr.colorOnPrimaryContainer))
                // Alpha, chip style and listener are set in both branches, so a recycled row never
                // keeps state from a previous variant.
                binding.cardVariant.alpha = 1f
                binding.cardVariant.setOnClickListener { onClick(variant) }
            }
        }
    }
}
