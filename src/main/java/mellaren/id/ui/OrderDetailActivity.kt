/*
 * Shows the detail screen for one order, loaded by the invoice id and WhatsApp number taken from
 * the launching intent. From this screen the user can refresh the status, cancel a pending order,
 * copy values, save the payment QR image and open a matching installed app. Two view model flows
 * drive it: orderDetailState redraws the whole screen and stores the lowercased status in
 * currentStatus, while actionState reports cancel and sync results and answers each success with a
 * fresh getInvoice that comes back through orderDetailState. currentStatus is the shared state
 * that gates the cancel button, the polling loop, the credentials card and the QR section. Polling
 * runs only while the status is pending or processing; it is stopped in onPause and onDestroy and
 * resumed in onResume.
 */
package mellaren.id.ui

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import mellaren.id.R
import mellaren.id.databinding.ActivityOrderDetailBinding
import mellaren.id.utils.DialogUtils
import mellaren.id.utils.Resource
import mellaren.id.utils.ThemeManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrderDetailActivity : AppCompatActivity() {

    private lateinit var binding : ActivityOrderDetailBinding
    private lateinit var viewModel : OrderViewModel
    /**
     * Set once from the intent. It keys every view model call and is part of the saved QR file
     * name; an empty value closes the screen at once.
     */
    private var invoiceId = ""
    /**
     * Sent with invoiceId to getInvoice and cancelOrder, but not to syncOrder.
     */
    private var whatsapp = ""
    /**
     * Lowercased status from the last successful load. It stays empty until the first load, so the
     * first onResume does not start polling before any data exists.
     */
    private var currentStatus = ""
    /**
     * Non-null only while the order is pending and has a QR URL. The download button and the
     * permission callback both read it, so once it is cleared nothing is saved.
     */
    private var currentQrUrl: String? = null
    /**
     * Handle to the single polling loop. startPolling checks it so that a second loop is never
     * launched beside a running one.
     */
    private var pollingJob: Job? = null

    override fun onCreate(savedInstanceState : Bundle?) {
        // Called before super.onCreate and before inflation, so the layout is inflated under
        // whatever theme it applies.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        binding = ActivityOrderDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(OrderViewModel::class.java)

        binding.btnBack.setOnClickListener { finish() }

        // Missing extras become empty strings; an empty invoice id is rejected below.
        invoiceId = intent.getStringExtra("INVOICE_ID") ?: ""
        whatsapp = intent.getStringExtra("WHATSAPP") ?: ""

        // Listeners and both collectors are in place before the first getInvoice is issued.
        setupListeners()
        observeData()

        if (invoiceId.isNotEmpty()) {
            viewModel.getInvoice(invoiceId, whatsapp)
        } else {
            Toast.makeText(this, "ID Invoice tidak valid.", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * Each pass waits 10 seconds before syncing, so the first sync comes 10 s after the start,
     * then at 20 s, 30 s and so on. The loop condition rereads currentStatus, so a reload that
     * leaves pending or processing ends the loop. Every successful load calls this method, and
     * without the isActive guard each reload would add another loop.
     */
    private fun startPolling() {
        if (pollingJob?.isActive == true) return
        pollingJob = lifecycleScope.launch {
            while (currentStatus == "pending" || currentStatus == "processing") {
                delay(10000)
                // true marks this as an automatic sync; the result arrives on actionState.
                viewModel.syncOrder(invoiceId, true)
            }
        }
    }

    private fun stopPolling() {
        pollingJob?.cancel()
        // Clearing the reference lets a later startPolling launch a new loop.
        pollingJob = null
    }

    override fun onResume() {
        super.onResume()
        // Restarts polling that onPause stopped, but only if the last loaded status still needs
        // it.
        if (currentStatus == "pending" || currentStatus == "processing") {
            startPolling()
        }
    }

    override fun onPause() {
        super.onPause()
        // No syncs run while the screen is not in the foreground.
        stopPolling()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopPolling()
    }

    private fun setupListeners() {
        // Wired once; every handler reads currentStatus at click time, so each follows the latest
        // loaded status.
        binding.btnCheckStatus.setOnClickListener {
            // false marks a manual sync, which shows a status toast when actionState reports back.
            viewModel.syncOrder(invoiceId, false)
        }

        binding.btnDownloadQr.setOnClickListener {
            checkPermissionAndDownloadQr()
        }

        binding.btnCopyInvoice.setOnClickListener {
            // Copies whatever text is shown, including the "Tidak tersedia" placeholder.
            copyToClipboard(binding.tvInvoiceId.text.toString())
        }

        // Only a pending order can be cancelled. Success, canceled/failed and any other status
        // each get their own message, even though observeData already hides this button for
        // non-pending orders.
        binding.btnCancelOrder.setOnClickListener {
            if (currentStatus == "success") {
                Toast.makeText(this, "Pesanan ini sudah sukses dan tidak dapat dibatalkan.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (currentStatus == "canceled" || currentStatus == "failed") {
                Toast.makeText(this, "Pesanan ini sudah dibatalkan.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (currentStatus != "pending") {
                Toast.makeText(this, "Pesanan tidak dapat dibatalkan pada status ini.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            
            // cancelOrder runs only on "Ya"; its result comes back on actionState as the
            // "Canceled" marker.
            androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("Batalkan Pesanan")
                .setMessage("Apakah Anda yakin ingin membatalkan pesanan ini?")
                .setPositiveButton("Ya") { _, _ ->
                    viewModel.cancelOrder(invoiceId, whatsapp)
                }
                .setNegativeButton("Tidak", null)
                .show()
        }
    }

    private fun checkPermissionAndDownloadQr() {
        // Below Android Q, writing into public Pictures needs WRITE_EXTERNAL_STORAGE. From Q on,
        // the MediaStore insert in downloadQrImage needs no permission. Request code 100 is
        // matched in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 100)
                return
            }
        }
        // With no current QR URL the click does nothing.
        currentQrUrl?.let { downloadQrImage(it) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On a grant, the download is retried with the URL current at that moment, which may have
        // been cleared meanwhile. Every other outcome shows the denial toast.
        if (requestCode == 100 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            currentQrUrl?.let { downloadQrImage(it) }
        } else {
            Toast.makeText(this, "Izin penyimpanan ditolak", Toast.LENGTH_SHORT).show()
        }
    }

    private fun observeData() {
        // This collector and the one below run in lifecycleScope without a started-state bound, so
        // they keep collecting until the activity is destroyed.
        lifecycleScope.launch {
            viewModel.orderDetailState.collect { resource ->
                if (resource == null) return@collect
                when (resource) {
                    is Resource.Loading -> {
                        binding.progressBar.visibility = View.VISIBLE
                    }
                    is Resource.Success -> {
                        binding.progressBar.visibility = View.GONE
                        val order = resource.data

                        // A success without data only shows a toast; the previous screen contents
                        // and the polling state are left as they were.
                        if (order == null) {
                            Toast.makeText(this@OrderDetailActivity, "Data pesanan tidak valid.", Toast.LENGTH_SHORT).show()
                            return@collect
                        }

                        // Populate UI
                        // Lowercased once here, so every later comparison against "pending",
                        // "success" and the rest is case-insensitive. An empty status becomes
                        // "unknown", which matches none of them.
                        currentStatus = order.status.ifEmpty { "unknown" }.lowercase()
                        // Blank fields show the placeholder "Tidak tersedia", which findAppIntent
                        // later treats as no product.
                        binding.tvInvoiceId.text = order.invoice.ifEmpty { "Tidak tersedia" }
                        binding.tvProductName.text = order.productName.ifEmpty { "Tidak tersedia" }
                        binding.tvCustomerName.text = order.customerName.ifEmpty { "Tidak tersedia" }
                        
                        // Finished orders show LUNAS or DIBATALKAN instead of an amount. Otherwise
                        // the formatted price has its commas turned into dots, so a formatted
                        // "15,000" is shown as "15.000".
                        if (currentStatus == "success") {
                            binding.tvTotalBayar.text = "LUNAS"
                        } else if (currentStatus == "canceled" || currentStatus == "failed") {
                            binding.tvTotalBayar.text = "DIBATALKAN"
                        } else {
                            binding.tvTotalBayar.text = String.format(getString(R.string.price_format), order.totalBayar).replace(',', '.')
                        }

                        // Finished orders hide both actions. Processing keeps the check button but
                        // hides cancel, and any unknown status keeps the check button too.
                        val finalStatuses = listOf("success", "canceled", "failed")
                        if (currentStatus in finalStatuses) {
                            binding.btnCheckStatus.visibility = View.GONE
                            binding.btnCancelOrder.visibility = View.GONE
                        } else {
                            binding.btnCheckStatus.visibility = View.VISIBLE
                            binding.btnCancelOrder.visibility = if (currentStatus == "pending") View.VISIBLE else View.GONE
                        }
                        
                        updateStatusUi(currentStatus)

                        // ─── Auto Polling Logic ───
                        if (currentStatus == "pending" || currentStatus == "processing") {
                            startPolling()
                        } else {
                            stopPolling()
                        }

                        // ─── Credentials (SUKSES) ───
                        val username = order.username
                        // Credentials appear only for a successful order with a username. The copy
                        // listeners are set again on each load so that they capture the latest
                        // order.
                        if (currentStatus == "success" && !username.isNullOrEmpty()) {
                            binding.cardCredentials.visibility = View.VISIBLE
                            binding.tvUsername.text = order.username
                            binding.tvPassword.text = order.password ?: "-"

                            binding.btnCopyUsername.setOnClickListener {
                                copyToClipboard(username)
                            }
                            binding.btnCopyPassword.setOnClickListener {
                                // A null password copies an empty string, while the label shows
                                // "-".
                                copyToClipboard(order.password ?: "")
                            }

                            // Matched against the displayed product name, so the placeholder
                            // yields no app.
                            val appData = findAppIntent(binding.tvProductName.text.toString())
                            if (appData != null) {
                                binding.btnOpenApp.visibility = View.VISIBLE
                                binding.btnOpenApp.text = "Lanjutkan ke ${appData.second}"
                                binding.btnOpenApp.setOnClickListener {
                                    try {
                                        startActivity(appData.first)
                                    } catch (e: Exception) {
                                        Toast.makeText(this@OrderDetailActivity, "Tidak dapat membuka aplikasi.", Toast.LENGTH_SHORT).show()
                                    }
                                }
                            } else {
                                binding.btnOpenApp.visibility = View.GONE
                            }
                        } else {
                            binding.cardCredentials.visibility = View.GONE
                            binding.btnOpenApp.visibility = View.GONE
                        }

                        // ─── QR Code (PENDING) ───
                        val qrUrl = order.qrImageUrl
                        // The QR section is only for pending orders. Clearing currentQrUrl in the
                        // else branch stops later downloads from using an old URL.
                        if (currentStatus == "pending" && !qrUrl.isNullOrEmpty()) {
                            currentQrUrl = order.qrImageUrl
                            binding.tvQrHint.visibility = View.VISIBLE
                            binding.cardQr.visibility = View.VISIBLE
                            binding.btnDownloadQr.visibility = View.VISIBLE
                            displayQrImage(qrUrl)
                        } else {
                            currentQrUrl = null
                            binding.tvQrHint.visibility = View.GONE
                            binding.cardQr.visibility = View.GONE
                            binding.btnDownloadQr.visibility = View.GONE
                        }
                    }
                    is Resource.Error -> {
                        binding.progressBar.visibility = View.GONE
                        
                        // Only the exact message "NOT_FOUND" opens this dialog. It cannot be
                        // dismissed by tapping outside, and its button closes the screen.
                        if (resource.message == "NOT_FOUND") {
                            androidx.appcompat.app.AlertDialog.Builder(this@OrderDetailActivity)
                                .setTitle("Tidak Ditemukan")
                                .setMessage("Data pesanan tidak ditemukan. Pastikan nomor Invoice dan WhatsApp yang dimasukkan sudah benar.")
                                .setPositiveButton("Kembali") { dialog, _ -> 
                                    dialog.dismiss()
                                    finish()
                                }
                                .setCancelable(false)
                                .show()
                        } else {
                            Toast.makeText(this@OrderDetailActivity, resource.message ?: "Gagal memuat detail pesanan.", Toast.LENGTH_SHORT).show()
                            // Messages containing "Koneksi" in any case also open a retry dialog
                            // that repeats getInvoice.
                            if (resource.message?.contains("Koneksi", ignoreCase = true) == true) {
                                DialogUtils.showServerErrorDialog(this@OrderDetailActivity) {
                                    viewModel.getInvoice(invoiceId, whatsapp)
                                }
                            }
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Results of cancelOrder and syncOrder come through here. Markers other than the ones
            // matched below only hide the progress bar.
            viewModel.actionState.collect { state ->
                when (state) {
                    is Resource.Loading -> {
                        binding.progressBar.visibility = View.VISIBLE
                    }
                    is Resource.Success -> {
                        binding.progressBar.visibility = View.GONE
                        val marker = state.data ?: ""
                        
                        when {
                            marker == "Canceled" -> {
                                Toast.makeText(this@OrderDetailActivity, "Pesanan berhasil dibatalkan.", Toast.LENGTH_SHORT).show()
                                viewModel.getInvoice(invoiceId, whatsapp)
                            }
                            // The new status is whatever follows the last underscore, so
                            // "manual_sync_success" gives "success". Only a manual sync shows it
                            // in a toast. Both kinds then reload through getInvoice, and that
                            // reload, not the marker, is what updates currentStatus and the
                            // screen.
                            marker.startsWith("manual_sync_") || marker.startsWith("auto_sync_") -> {
                                val newStatus = marker.split("_").last()
                                if (marker.startsWith("manual_sync_")) {
                                    Toast.makeText(this@OrderDetailActivity, "Status Terbaru: $newStatus", Toast.LENGTH_SHORT).show()
                                }
                                viewModel.getInvoice(invoiceId, whatsapp)
                            }
                        }
                    }
                    is Resource.Error -> {
                        binding.progressBar.visibility = View.GONE
                        if (state.message == "NOT_FOUND") {
                            Toast.makeText(this@OrderDetailActivity, "Data pesanan tidak ditemukan.", Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(this@OrderDetailActivity, state.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    private fun updateStatusUi(status : String) {
        // Shown uppercased. A status outside the listed ones, such as "unknown", falls to the
        // neutral colorOnSurfaceVariant.
        binding.tvStatus.text = status.uppercase()
        when (status.lowercase()) {
            "success" -> {
                binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.success_color))
            }
            "pending", "processing" -> {
                binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.warning_color))
            }
            "failed", "canceled" -> {
                binding.tvStatus.setTextColor(com.google.android.material.color.MaterialColors.getColor(binding.root, com.google.android.material.R.attr.colorError))
            }
            else -> {
                binding.tvStatus.setTextColor(com.google.android.material.color.MaterialColors.getColor(binding.root, com.google.android.material.R.attr.colorOnSurfaceVariant))
            }
        }
    }

    private fun displayQrImage(url : String) {
        // The catch sees only exceptions thrown during this call. Load failures that Glide reports
        // later leave the card visible.
        try {
            Glide.with(this).load(url).into(binding.ivQrCode)
        } catch (e : Exception) {
            binding.cardQr.visibility = View.GONE
            binding.tvQrHint.visibility = View.GONE
            binding.btnDownloadQr.visibility = View.GONE
        }
    }

    private fun downloadQrImage(url : String) {
        // Runs on IO because submit().get() blocks until the bitmap is decoded, and Glide does not
        // allow that on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val bitmap = Glide.with(this@OrderDetailActivity)
                    .asBitmap()
                    .load(url)
                    .submit()
                    .get()

                // The millisecond timestamp keeps repeated saves of the same invoice from
                // overwriting each other.
                val fileName = "QR_${invoiceId}_${System.currentTimeMillis()}.jpg"
                val outputStream : OutputStream?

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val resolver = contentResolver
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/MellaRen")
                    }
                    val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    // If the insert returns null, the stream is null and the write block below is
                    // skipped, so neither toast appears.
                    outputStream = imageUri?.let { resolver.openOutputStream(it) }
                } else {
                    val imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/MellaRen"
                    val dir = File(imagesDir)
                    // The Pictures/MellaRen folder may not exist yet on older versions, so it is
                    // created before writing.
                    if (!dir.exists()) dir.mkdirs()
                    val file = File(dir, fileName)
                    outputStream = FileOutputStream(file)
                }

                // use closes the stream after the write. JPEG quality 100 keeps the QR edges as
                // sharp as JPEG allows.
                outputStream?.use { output ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)

                    // Toasts need the main thread, so both the success and the failure path switch
                    // back to it.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(this@OrderDetailActivity, getString(R.string.qr_saved), Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e : Exception) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@OrderDetailActivity,
                        getString(R.string.qr_save_failed), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun copyToClipboard(text : String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The same clip label is used for every copy, including the invoice id.
        val clip = ClipData.newPlainText("Credentials", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, getString(R.string.copied), Toast.LENGTH_SHORT).show()
    }

    private fun findAppIntent(productName: String): Pair<Intent, String>? {
        if (productName.isEmpty() || productName == "Tidak tersedia") return null

        val pm = packageManager
        // Lowercases the name and drops everything except a–z and 0–9. For example, "Alight Motion
        // Pro" becomes "alightmotionpro", which contains "alightmotion".
        val nameLower = productName.lowercase().replace(Regex("[^a-z0-9]"), "")
        
        // Pre-defined keywords, their potential package names and app labels
        val mapping = mapOf(
            "alightmotion" to (listOf("com.alightcreative.motion") to "Alight Motion"),
            "canva" to (listOf("com.canva.editor") to "Canva"),
            "capcut" to (listOf("com.lemon.lvoverseas") to "CapCut"),
            "spotify" to (listOf("com.spotify.music") to "Spotify"),
            "youtube" to (listOf("com.google.android.youtube") to "YouTube"),
            "netflix" to (listOf("com.netflix.mediaclient") to "Netflix"),
            "prime" to (listOf("com.amazon.avod.thirdpartyclient") to "Prime Video"),
            "viu" to (listOf("com.vuclip.viu") to "Viu"),
            "vidio" to (listOf("com.vidio.android") to "Vidio"),
            "chatgpt" to (listOf("com.openai.chatgpt") to "ChatGPT"),
            "discord" to (listOf("com.discord") to "Discord"),
            "disney" to (listOf("in.startv.hotstar.dplus") to "Disney+"),
            "wetv" to (listOf("com.tencent.qqlivei18n") to "WeTV"),
            "iqiyi" to (listOf("com.iqiyi.i18n") to "iQIYI"),
            "bstation" to (listOf("com.bstar.intl") to "BStation"),
            "zoom" to (listOf("us.zoom.videomeetings") to "Zoom"),
            "hbo" to (listOf("com.wbd.stream") to "HBO Go"),
            "picsart" to (listOf("com.picsart.studio") to "PicsArt"),
            "vsco" to (listOf("com.vsco.cam") to "VSCO"),
            "lightroom" to (listOf("com.adobe.lrmobile") to "Lightroom")
        )

        // mapOf keeps insertion order, so the first listed keyword found wins. For "YouTube
        // Premium + Spotify" the name becomes "youtubepremiumspotify", and since spotify is listed
        // before youtube, the Spotify app is tried first. If no listed package of that keyword is
        // installed, the loop moves on to the next matching keyword.
        for ((keyword, pair) in mapping) {
            val (packages, label) = pair
            
            // Check if productName contains the keyword
            if (nameLower.contains(keyword)) {
                for (pkg in packages) {
                    try {
                        // Throws for a package that is not installed; the empty catch then moves
                        // on to the next candidate.
                        pm.getPackageInfo(pkg, 0)
                        // If the package has no launch intent, a launcher-category MAIN intent
                        // limited to that package is built instead. Any failure to start it is
                        // caught by the button's own handler.
                        val intent = pm.getLaunchIntentForPackage(pkg) ?: 
                                     Intent(Intent.ACTION_MAIN).apply { 
                                         addCategory(Intent.CATEGORY_LAUNCHER)
                                         setPackage(pkg)
                                     }
                        return Pair(intent, label)
                    } catch (_: Exception) {}
                }
            }
        }

        // Returned when no keyword matches or none of the matching apps is installed; the open-app
        // button then stays hidden.
        return null
    }
}
