/*
 * Entry screen for the first launch. It shows a welcome layout whose button opens TermsActivity.
 * Once isFirstLaunch in MellaRenPrefs is false, it opens MainActivity directly and finishes.
 */
package mellaren.id.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import mellaren.id.MainActivity
import mellaren.id.databinding.ActivityWelcomeBinding
import mellaren.id.utils.ThemeManager

class WelcomeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWelcomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)

        val prefs = getSharedPreferences("MellaRenPrefs", MODE_PRIVATE)
        // The default is true, so with no stored value the welcome screen is shown.
        val isFirstLaunch = prefs.getBoolean("isFirstLaunch", true)

        if (!isFirstLaunch) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            // Returning before inflation leaves binding uninitialised; nothing on this path reads
            // it.
            return
        }

        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnNext.setOnClickListener {
            // This activity is not finished here, so Back from the terms screen returns to it.
            startActivity(Intent(this, TermsActivity::class.java))
        }
    }
}
