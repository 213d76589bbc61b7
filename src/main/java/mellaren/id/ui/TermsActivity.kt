/*
 * Shows the terms screen. Tapping agree stores isFirstLaunch = false in MellaRenPrefs, then opens
 * MainActivity as the only activity in a fresh task. WelcomeActivity reads the same flag to skip
 * the first-launch screens.
 */
package mellaren.id.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import mellaren.id.MainActivity
import mellaren.id.databinding.ActivityTermsBinding
import mellaren.id.utils.ThemeManager

class TermsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTermsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The night mode is set before super.onCreate, so the activity is created with it.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        binding = ActivityTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnAgree.setOnClickListener {
            val prefs = getSharedPreferences("MellaRenPrefs", MODE_PRIVATE)
            prefs.edit().putBoolean("isFirstLaunch", false).apply()
            val intent = Intent(this, MainActivity::class.java)
            // NEW_TASK together with CLEAR_TASK removes the welcome and terms screens from the
            // back stack, so Back from MainActivity does not return here.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
    }
}
