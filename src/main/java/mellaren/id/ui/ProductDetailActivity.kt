/*
 * Shows one product's detail and its variants, fetched by a slug passed in the launching intent.
 * onCreate applies the theme, reads the extras, wires the views and starts collecting the
 * ViewModel's detailState before it asks for the fetch. Each Loading, Success or Error resource
 * becomes a showState call, which switches between the content layout and a state panel with icon,
 * title, message and retry button. Tapping a variant opens CheckoutActivity with that variant's
 * fields as extras. Retrying from the state button or the error dialog fetches the same slug
 * again.
 */
package mellaren.id.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import mellaren.id.R
import mellaren.id.databinding.ActivityProductDetailBinding
import mellaren.id.utils.DialogUtils
import mellaren.id.utils.Resource
import mellaren.id.utils.ThemeManager
import kotlinx.coroutines.launch

class ProductDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityProductDetailBinding
    private lateinit var viewModel: DetailViewModel
    private lateinit var adapter: ProductVariantAdapter
    private var currentSlug: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // It is called before super.onCreate and before layout inflation, so whatever it sets is
        // in place before any view is created.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        binding = ActivityProductDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing slug extra becomes an empty string, and every fetch path checks for that
        // before calling the ViewModel.
        currentSlug = intent.getStringExtra("PRODUCT_SLUG") ?: ""
        // This header is temporary; a successful load replaces it with the product name, or
        // "Detail Produk" if the name is null.
        val groupName = intent.getStringExtra("GROUP_NAME") ?: "Detail Produk"

        binding.tvHeaderTitle.text = groupName

        binding.btnBack.setOnClickListener {
            finish()
        }

        viewModel = ViewModelProvider(this).get(DetailViewModel::class.java)

        setupRecyclerView()
        setupListeners()
        // Collection starts before the fetch below, so the Loading emission and later states reach
        // the UI.
        observeData()

        if (!currentSlug.isEmpty()) {
            viewModel.fetchProductDetail(currentSlug)
        } else {
            // An empty slug goes straight to the error state without a request, and the retry
            // button then does nothing because its listener checks the same condition.
            showState(isLoading = false, isError = true, isEmpty = false, customMessage = "ID Produk tidak valid.")
        }
    }

    private fun setupListeners() {
        binding.btnStateAction.setOnClickListener {
            if (!currentSlug.isEmpty()) {
                viewModel.fetchProductDetail(currentSlug)
            }
        }
    }

    private fun setupRecyclerView() {
        // The chosen variant's id, name, description, price and stock go to checkout as extras
        // under these keys.
        adapter = ProductVariantAdapter { variant ->
            val intent = Intent(this, CheckoutActivity::class.java).apply {
                putExtra("VARIANT_ID", variant.id)
                putExtra("VARIANT_NAME", variant.name)
                putExtra("VARIANT_DESC", variant.description)
                putExtra("VARIANT_PRICE", variant.price)
                putExtra("VARIANT_STOCK", variant.stock)
            }
            startActivity(intent)
        }
        binding.rvVariants.layoutManager = LinearLayoutManager(this)
        binding.rvVariants.adapter = adapter
    }

    /**
     * Memantau aliran data reaktif dari StateFlow ViewModel menggunakan lifecycleScope.
     */
    private fun observeData() {
        lifecycleScope.launch {
            // collect suspends for as long as lifecycleScope lives, and every new resource
            // re-renders the screen.
            viewModel.detailState.collect { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        showState(isLoading = true, isError = false, isEmpty = false)
                    }
                    is Resource.Success -> {
                        val data = resource.data
                        if (data != null) {
                            binding.tvHeaderTitle.text = data.name ?: "Detail Produk"
                            val variants = data.variants

                            // A product that has no variants shows the empty state, so its cover
                            // and description are not filled in.
                            if (variants.isEmpty()) {
                                showState(
                                    isLoading = false,
                                    isError = false,
                                    isEmpty = true,
                                    customMessage = "Belum ada varian produk yang tersedia untuk dibeli saat ini."
                                )
                            } else {
                                showState(isLoading = false, isError = false, isEmpty = false)
                                
                                // The cover and the description are made visible only when they
                                // have content; otherwise they keep whatever visibility they
                                // already had.
                                if (!data.coverImage.isNullOrEmpty()) {
                                    binding.ivDetailCover.visibility = View.VISIBLE
                                    Glide.with(this@ProductDetailActivity)
                                        .load(data.coverImage)
                                        .placeholder(android.R.color.darker_gray)
                                        .into(binding.ivDetailCover)
                                }
                                
                                if (!data.description.isNullOrEmpty()) {
                                    binding.tvDetailDescription.visibility = View.VISIBLE
                                    binding.tvDetailDescription.text = data.description
                                }

                                adapter.submitList(variants)
                            }
                        } else {
                            // A success with null data is treated as not found rather than as an
                            // error.
                            showState(isLoading = false, isError = false, isEmpty = true, customMessage = "Produk tidak ditemukan atau telah dihapus.")
                        }
                    }
                    is Resource.Error -> {
                        showState(isLoading = false, isError = true, isEmpty = false, customMessage = resource.message)
                        // An error shows both the state panel and a dialog, and the dialog's retry
                        // callback fetches the same slug again.
                        DialogUtils.showServerErrorDialog(this@ProductDetailActivity) {
                            if (!currentSlug.isEmpty()) {
                                viewModel.fetchProductDetail(currentSlug)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Error takes priority over empty, and empty over content. While loading with neither flag
     * set, only the progress bar changes and both layouts keep their previous visibility. For
     * example, Loading shows the spinner over whatever was already displayed.
     */
    private fun showState(isLoading: Boolean, isError: Boolean, isEmpty: Boolean, customMessage: String? = null) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE

        if (isError) {
            binding.layoutContent.visibility = View.GONE
            binding.layoutState.visibility = View.VISIBLE
            binding.ivStateIcon.setImageResource(R.drawable.ic_state_error)
            binding.tvStateTitle.text = "Terjadi Kesalahan"
            binding.tvStateDesc.text = customMessage ?: "Gagal memuat data dari server."
            // The retry button appears only for errors; the empty state hides it at 215.
            binding.btnStateAction.visibility = View.VISIBLE
        } else if (isEmpty) {
            binding.layoutContent.visibility = View.GONE
            binding.layoutState.visibility = View.VISIBLE
            binding.ivStateIcon.setImageResource(R.drawable.ic_state_empty)
            binding.tvStateTitle.text = "Produk Tidak Ditemukan"
            binding.tvStateDesc.text = customMessage ?: "Varian produk ini kosong."
            binding.btnStateAction.visibility = View.GONE
        } else if (!isLoading) {
            binding.layoutState.visibility = View.GONE
            binding.layoutContent.visibility = View.VISIBLE
        }
    }
}
