/*
 * Shows the products in a two-column grid and offers an app update when one is reported. onCreate
 * applies the theme, binds the layout, and wires the adapter so a tapped product opens the detail
 * screen. It then adds three skeleton cards, starts observeData, and asks for an update check with
 * the installed version code. observeData collects two view-model streams. Product states switch
 * between skeleton and grid, and feed either the adapter or an error dialog. A successful update
 * result opens showUpdateDialog.
 */
package mellaren.id

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import mellaren.id.data.model.AppUpdateModel
import mellaren.id.databinding.ActivityMainBinding
import mellaren.id.databinding.ItemSkeletonProductBinding
import mellaren.id.ui.MainViewModel
import mellaren.id.ui.OrderStatusActivity
import mellaren.id.ui.ProductAdapter
import mellaren.id.ui.ProductDetailActivity
import mellaren.id.utils.DialogUtils
import mellaren.id.utils.Resource
import mellaren.id.utils.ThemeManager
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var viewModel: MainViewModel
    private lateinit var adapter: ProductAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the layout is inflated, so whatever it sets is in
        // place when the views are created.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Obtained through ViewModelProvider, so the same view model, with its product and update
        // states, survives a configuration change.
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)

        // The product id is the slug that the detail screen fetches.
        adapter = ProductAdapter { product ->
            val intent = Intent(this, ProductDetailActivity::class.java)
            intent.putExtra("PRODUCT_SLUG", product.id)
            intent.putExtra("GROUP_NAME", product.name)
            startActivity(intent)
        }
        binding.rvProducts.layoutManager = GridLayoutManager(this, 2)
        binding.rvProducts.adapter = adapter

        // Skeleton cards stand in for the list while it loads.
        repeat(3) { ItemSkeletonProductBinding.inflate(layoutInflater, binding.shimmerLayout, true) }

        binding.fabOrders.setOnClickListener {
            startActivity(Intent(this, OrderStatusActivity::class.java))
        }

        observeData()

        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        // getLongVersionCode puts the major part in the high 32 bits, and toInt keeps the low 32.
        // A build whose version code is 42 is therefore sent as 42.
        viewModel.checkAppUpdate(PackageInfoCompat.getLongVersionCode(packageInfo).toInt())
    }

    private fun observeData() {
        // Launched in the activity's lifecycle scope, so the collection is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            viewModel.products.collect { resource ->
                val isLoading = resource is Resource.Loading
                // Loading shows the skeleton and hides the grid, and Success and Error do the
                // reverse. After an Error the grid still shows the last list it was given.
                binding.shimmerLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
                binding.rvProducts.visibility = if (isLoading) View.GONE else View.VISIBLE
                when (resource) {
                    is Resource.Loading -> {}
                    is Resource.Success -> adapter.submitList(resource.data ?: emptyList())
                    is Resource.Error -> DialogUtils.showServerErrorDialog(this@MainActivity) {
                        // The dialog's retry action asks the view model to fetch the products
                        // again.
                        viewModel.fetchProducts()
                    }
                }
            }
        }

        // An Error here also means "already up to date", so only a Success shows anything.
        lifecycleScope.launch {
            viewModel.appUpdateState.collect { resource ->
                if (resource is Resource.Success) resource.data?.let { showUpdateDialog(it) }
            }
        }
    }

    /**
     * For a forced update, setCancelable(false) stops back presses and outside taps from closing
     * the dialog. The positive button opens updateUrl through ACTION_VIEW, and the system picks a
     * handler.
     */
    private fun showUpdateDialog(update: AppUpdateModel) {
        val builder = AlertDialog.Builder(this)
            .setTitle("Versi Baru ${update.version}")
            .setMessage(update.changelog)
            .setCancelable(!update.forceUpdate)
            .setPositiveButton("Perbarui") { _, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(update.updateUrl)))
            }
        // A forced update offers no way to put it off.
        if (!update.forceUpdate) {
            // A null listener makes this button simply close the dialog.
            builder.setNegativeButton("Nanti", null)
        }
        builder.show()
    }
}
