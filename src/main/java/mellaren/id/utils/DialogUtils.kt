/*
 * Shows a server-error alert that cannot be cancelled. The retry button dismisses it and then
 * calls onRetry; the close button only dismisses it.
 */
package mellaren.id.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog

object DialogUtils {
    fun showServerErrorDialog(context: Context, onRetry: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle("Gangguan Koneksi")
            .setMessage("Maaf, terjadi gangguan saat terhubung ke server. Silakan periksa koneksi internet Anda dan coba beberapa saat lagi.")
            .setCancelable(false)
            .setPositiveButton("Coba Lagi") { dialog, _ ->
                dialog.dismiss()
                // onRetry runs after dismiss, so a retry can open a new dialog while this one is
                // already gone.
                onRetry()
            }
            .setNegativeButton("Tutup") { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }
}
