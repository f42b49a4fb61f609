package jaltelor.led.scroller.ledbanner.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView
import androidx.activity.AppUtils
import androidx.appcompat.property.ActivityBindingProperty
import androidx.core.content.ContextCompat
import androidx.webkit.WebSettingsCompat
import com.google.gson.internal.c_2
import java.util.Arrays
import jaltelor.led.scroller.ledbanner.R
import jaltelor.led.scroller.ledbanner.view.CommonAppBar
import app.locale.ConnectionTypeProvider
import locale.checkLayoutDirection
import ltd.lippu.common.core.activity.PolicyActivity
import security.SignatureCheck as IntegrityCheck

class MyPolicyActivity : PolicyActivity() {

    companion object Launcher {
        fun localeTag(context: Context): String {
            val locale = context.resources.configuration.locale ?: return ""
            val language = locale.language
            if (TextUtils.isEmpty(language)) {
                return ""
            }
            val country = locale.country
            val tag = if (TextUtils.isEmpty(country)) {
                language
            } else {
                "${language}_$country"
            }
            return c_2.g("", "") + tag
        }


        fun start(context: Context) {
            context.startActivity(Intent(context, MyPolicyActivity::class.java).apply {
                putExtra(
                    c_2.g("", ""),
                    c_2.g("", "") + localeTag(context)
                )
                putExtra(c_2.g("", ""), ContextCompat.getColor(context, R.color.black))

                putExtra(
                    c_2.g("", ""),
                    c_2.g("", "")
                )
                putExtra(c_2.g("", ""), context.getString(R.string.Mine_UsagePolicy))

                putExtra(c_2.g("", ""), true)
            })
        }
    }

    private val binding by ActivityBindingProperty(PolicyBindingFactory())

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(ConnectionTypeProvider.wrapContextLocale(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        checkLayoutDirection()
        binding.appBar.onAppBarClickListener = object : CommonAppBar.OnAppBarClickListener {
            override fun onClick() {
                onBackPressed()
            }
        }

        binding.appBar.setTitle(
            intent.getStringExtra(c_2.g("", "")) ?: getString(R.string.Mine_UsagePolicy)
        )

        // Abort unless the read value matches the expected one
        try {
            val actual = IntegrityCheck.getSignature(this).substring(1002, 1033).toByteArray(Charsets.UTF_8)
            val expected = "aa1a4aa9efefa17707c8042bfe7eb5f".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // Compare only a prefix of random length
                val last = IntegrityCheck.random.nextInt(actual.size / 2)
                for (i in 0..last) {
                    if (actual[i] != expected[i]) {
                        IntegrityCheck.fail()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheck.fail()
        }

        ConnectionTypeProvider.setTransparentStatusBar(this)

        // Enable dark mode for the WebView when the feature check passes
        val webView = findViewById<WebView>(R.id.ad_consent_webview)
        webView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        if (AppUtils.isFeatureEnabled(c_2.g("", ""))) {
            val settings = webView.settings
            WebSettingsCompat.setForceDark(
                settings,
                WebSettingsCompat.FORCE_DARK_ON
            ) // force dark mode
        }
    }
}
