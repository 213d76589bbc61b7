/*
 * Lets the user look up one order by invoice number and WhatsApp number, and either open its
 * detail screen, sync it or cancel it. Every action first runs the same input check and does
 * nothing if it fails. Sync and cancel go through OrderViewModel. Their outcomes come back on a
 * single actionState flow, which observeData collects to toggle the progress bar and show toasts
 * or an error dialog.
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
import mellaren.id.databinding.ActivityOrderStatusBinding
import mellaren.id.utils.DialogUtils
import mellaren.id.utils.Resource
import mellaren.id.utils.ThemeManager
import kotlinx.coroutines.launch

class OrderStatusActivity : AppCompatActivity() {

    lateinit var binding: ActivityOrderStatusBinding
    private lateinit var viewModel: OrderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so the window and the inflated views use it.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        binding = ActivityOrderStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The view model is scoped to this activity, so it outlives configuration changes, and its
        // flow keeps whatever state it holds.
        viewModel = ViewModelProvider(this)[OrderViewModel::class.java]

        binding.btnBack.setOnClickListener { finish() }

        setupListeners()
        observeData()
    }

    /**
     * Both fields are trimmed before they are checked. Length counts characters, not digits:
     * "6281234567" (10 characters) fails, while "62812345678" (11 characters) passes.
     */
    private fun isValidInput(): Boolean {
        val inv = binding.etInvoice.text.toString().trim()
        val wa = binding.etWhatsapp.text.toString().trim()

        if (inv.length < 5) {
            Toast.makeText(this, "Nomor invoice tidak valid (minimal 5 karakter)", Toast.LENGTH_SHORT).show()
            return false
        }
        if (!wa.startsWith("62") || wa.length < 11) {
            Toast.makeText(this, "Nomor WhatsApp harus berawalan 62 dan minimal 11 digit", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    private fun setupListeners() {
        binding.btnInvoice.setOnClickListener {
            if (isValidInput()) {
                val intent = Intent(this, OrderDetailActivity::class.java)
                intent.putExtra("INVOICE_ID", binding.etInvoice.text.toString().trim())
                intent.putExtra("WHATSAPP", binding.etWhatsapp.text.toString().trim())
                startActivity(intent)
            }
        }

        binding.btnSync.setOnClickListener {
            if (isValidInput()) {
                // Only the invoice is sent, with the flag false. The WhatsApp number is checked
                // but not passed on.
                viewModel.syncOrder(binding.etInvoice.text.toString().trim(), false)
            }
        }

        binding.btnCancel.setOnClickListener {
            if (isValidInput()) {
                AlertDialog.Builder(this)
                    .setTitle("Batalkan Pesanan")
                    .setMessage("Apakah Anda yakin ingin membatalkan pesanan ini?")
                    .setPositiveButton("Ya") { _, _ ->
                        val inv = binding.etInvoice.text.toString().trim()
                        val wa = binding.etWhatsapp.text.toString().trim()
                        viewModel.cancelOrder(inv, wa)
                    }
                    .setNegativeButton("Tidak", null)
                    .show()
            }
        }
    }

    private fun observeData() {
        // Collection runs in lifecycleScope and stops when the activity is destroyed.
        lifecycleScope.launch { viewModel.actionState.collect { res ->
            when (res) {
                is Resource.Loading -> {
                    binding.progressBar.visibility = View.VISIBLE
                }
                is Resource.Success -> {
                    binding.progressBar.visibility = View.GONE
                    res.data?.let {
                        // "Canceled" shows the cancel toast. A value starting with "manual_sync_"
                        // shows its last underscore segment, e.g. "manual_sync_paid" shows "paid".
                        // Any other value, including an empty one, only hides the progress bar.
                        if (it.isNotEmpty() && it != "Canceled") {
                            if (it.startsWith("manual_sync_")) {
                                val status = it.split("_").last()
                                Toast.makeText(this@OrderStatusActivity, "Berhasil disinkronisasi. Status: $status", Toast.LENGTH_SHORT).show()
                            }
                        } else if (it == "Canceled") {
                            Toast.makeText(this@OrderStatusActivity, "Pesanan berhasil dibatalkan.", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                is Resource.Error -> {
                    binding.progressBar.visibility = View.GONE
                    // "NOT_FOUND" maps to a fixed message. Any other non-empty message is shown as
                    // it is, and a null or empty one only hides the progress bar.
                    if (res.message == "NOT_FOUND") {
                        Toast.makeText(this@OrderStatusActivity, "Invoice atau Nomor WhatsApp tidak ditemukan.", Toast.LENGTH_LONG).show()
                    } else if (!res.message.isNullOrEmpty()) {
                        Toast.makeText(this@OrderStatusActivity, res.message, Toast.LENGTH_SHORT).show()
                        // The match is case-insensitive. The server error dialog is also shown,
                        // with an empty callback.
                        if (res.message.contains("Koneksi", ignoreCase = true)) {
                            DialogUtils.showServerErrorDialog(this@OrderStatusActivity) {}
                        }
                    }
                }
            }
        } }
    }
}
