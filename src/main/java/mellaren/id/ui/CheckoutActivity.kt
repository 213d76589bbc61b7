/*
 * Collects buyer details for one product variant passed in through intent extras, validates them
 * on the device, and sends a CheckoutRequest to OrderViewModel. The result comes back through the
 * view model's checkoutState flow, which observeData collects: loading disables the submit button,
 * a non-empty result opens OrderDetailActivity, and an error offers a retry that runs
 * submitCheckout again. The variant id and stock read in onCreate are the state that
 * submitCheckout checks against, so onCreate must run before any submit.
 */
package mellaren.id.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import mellaren.id.R
import mellaren.id.data.model.CheckoutRequest
import mellaren.id.databinding.ActivityCheckoutBinding
import mellaren.id.utils.DialogUtils
import mellaren.id.utils.Resource
import mellaren.id.utils.ThemeManager
import kotlinx.coroutines.launch
import java.util.UUID

class CheckoutActivity : AppCompatActivity() {

    lateinit var binding: ActivityCheckoutBinding
    private lateinit var viewModel: OrderViewModel
    
    /**
     * Zero means no VARIANT_ID extra arrived; submitCheckout refuses to send a request while it
     * stays zero.
     */
    private var selectedVariantId: Int = 0
    /**
     * Upper bound for the quantity field; it defaults to 1 when the VARIANT_STOCK extra is
     * missing, so such a checkout allows a quantity of one only.
     */
    private var availableStock: Int = 0

    // Idempotency: one key for this checkout, kept across retries so the server can deduplicate
    private val idempotencyKey = UUID.randomUUID().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and inflation so that whatever it sets on this activity is
        // in place before any view is created.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        binding = ActivityCheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(OrderViewModel::class.java)

        binding.btnBack.setOnClickListener {
            finish()
        }

        // Get variant details from intent
        selectedVariantId = intent.getIntExtra("VARIANT_ID", 0)
        val variantName = intent.getStringExtra("VARIANT_NAME") ?: ""
        val variantDesc = intent.getStringExtra("VARIANT_DESC") ?: ""
        val variantPrice = intent.getIntExtra("VARIANT_PRICE", 0)
        availableStock = intent.getIntExtra("VARIANT_STOCK", 1)

        binding.tvProductName.text = variantName
        if (variantDesc.isEmpty()) {
            binding.tvProductDesc.visibility = View.GONE
        } else {
            binding.tvProductDesc.visibility = View.VISIBLE
            binding.tvProductDesc.text = variantDesc
        }
        // Any comma the price format produces is turned into a dot, so a grouped 15,000 would show
        // as 15.000.
        val raw = getString(R.string.price_format).format(variantPrice)
        binding.tvProductPrice.text = raw.replace(',', '.')
        
        // Default quantity
        binding.etQty.setText("1")

        binding.btnSubmit.setOnClickListener {
            submitCheckout()
        }

        observeData()
    }

    /**
     * Reads every field fresh on each call, so a retry sends whatever the form holds at that
     * moment; checks run in order and the first failure shows its message and stops.
     */
    internal fun submitCheckout() {
        val customerName = binding.etCustomer.text.toString().trim()
        val whatsappNumber = binding.etWhatsapp.text.toString().trim()
        val customerEmail = binding.etEmail.text.toString().trim()
        val qtyStr = binding.etQty.text.toString()
        // Blank or non-numeric input becomes 0 and is then rejected by the minimum-quantity check
        // below.
        val quantity = qtyStr.toIntOrNull() ?: 0

        // Basic validation
        if (customerName.length < 4) {
            Toast.makeText(this, "Nama harus terdiri dari minimal 4 karakter", Toast.LENGTH_SHORT).show()
            return
        }
        // Only the prefix and length are checked: 6281234567 (10 characters) fails, 62812345678
        // (11) passes.
        if (!whatsappNumber.startsWith("62") || whatsappNumber.length < 11) {
            Toast.makeText(this, "Nomor WhatsApp harus berawalan 62 dan minimal 11 digit", Toast.LENGTH_SHORT).show()
            return
        }

        val validDomains = listOf("gmail.com", "yahoo.com", "outlook.com", "hotmail.com", "icloud.com")
        val emailParts = customerEmail.split("@")
        if (emailParts.size != 2 || emailParts[1].lowercase() !in validDomains) {
            Toast.makeText(this, "Gunakan email yang valid (gmail, yahoo, outlook, dll)", Toast.LENGTH_SHORT).show()
            return
        }
        
        // Quantity Validations (> 0 and <= dynamic stock)
        if (quantity < 1) {
            Toast.makeText(this, "Jumlah pemesanan minimal 1", Toast.LENGTH_SHORT).show()
            return
        }

        // A quantity above the stock from the intent is stopped with a dialog rather than a toast,
        // showing both numbers.
        if (quantity > availableStock) {
            AlertDialog.Builder(this)
                .setTitle("Stok Tidak Mencukupi")
                .setMessage("Maaf, jumlah pesanan ($quantity) melebihi batas stok yang tersedia ($availableStock).")
                .setPositiveButton("Mengerti", null)
                .show()
            return
        }

        if (selectedVariantId == 0) {
            Toast.makeText(this, "Produk tidak valid", Toast.LENGTH_SHORT).show()
            return
        }

        // Every request from this activity instance carries the same idempotencyKey, including
        // retries after an error.
        val request = CheckoutRequest(
            productId = selectedVariantId,
            customer = customerName,
            waNumber = whatsappNumber,
            email = customerEmail,
            qty = quantity,
            idempotencyKey = idempotencyKey
        )

        viewModel.checkout(request)
    }

    private fun observeData() {
        // The collector runs in lifecycleScope until the activity is destroyed; it is not paused
        // when the activity stops.
        lifecycleScope.launch {
            viewModel.checkoutState.collect { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        binding.progressBar.visibility = View.VISIBLE
                        binding.btnSubmit.isEnabled = false
                    }
                    is Resource.Success -> {
                        binding.progressBar.visibility = View.GONE
                        binding.btnSubmit.isEnabled = true
                        
                        // A success with a null or empty result only hides the progress bar and
                        // re-enables the button; the user stays on this screen.
                        val invoiceUrl = resource.data
                        if (!invoiceUrl.isNullOrEmpty()) {
                            // Move to order detail
                            val intent = Intent(this@CheckoutActivity, OrderDetailActivity::class.java)
                            intent.putExtra("INVOICE_ID", resource.data)
                            // Sends the WhatsApp number as it stands in the form now, trimmed the
                            // same way as when it was validated.
                            intent.putExtra("WHATSAPP", binding.etWhatsapp.text.toString().trim())
                            startActivity(intent)
                            // Finishing here means Back from the order detail does not return to
                            // this filled-in form.
                            finish()
                        }
                    }
                    is Resource.Error -> {
                        binding.progressBar.visibility = View.GONE
                        binding.btnSubmit.isEnabled = true
                        Toast.makeText(this@CheckoutActivity, "Checkout gagal. Silakan coba kembali.", Toast.LENGTH_SHORT).show()
                        // Both a toast and the server error dialog are shown; the dialog's
                        // callback reruns the whole validate-and-submit path.
                        DialogUtils.showServerErrorDialog(this@CheckoutActivity) {
                            submitCheckout()
                        }
                    }
                }
            }
        }
    }
}
