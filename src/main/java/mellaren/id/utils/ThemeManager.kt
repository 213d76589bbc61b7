/*
 * Forces light mode app-wide on each call; the context argument is ignored.
 */
package mellaren.id.utils

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

object ThemeManager {
    fun applyTheme(@Suppress("UNUSED_PARAMETER") context: Context) {
        // Dark Mode dimatikan, paksa Light Mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
