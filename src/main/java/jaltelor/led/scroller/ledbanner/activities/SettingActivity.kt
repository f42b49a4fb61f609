package jaltelor.led.scroller.ledbanner.activities

import app.analytics2.AnalyticsLogger
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import androidx.activity.AppUtils
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import security.SignatureCheck as AuthenticityCheck
import app.ui.callbacks.BannerVisibilityHandler
import app.ui.callbacks.BaseActivity
import app.ui.callbacks.BrightnessObserverCoroutine
import app.ui.callbacks.ScreenOnObserverCoroutine
import app.ui.callbacks.SaveBrightnessStatusCoroutine
import app.ui.callbacks.SaveScreenOnStatusCoroutine
import app.ui.callbacks.ScreenOnSwitchListener
import app.ui.callbacks.BrightnessSwitchListener
import security.SignatureCheck as CertificateCheck
import com.google.gson.internal.c_2
import app.analytics.EdgeToEdgeHelper
import analytics.ExperimentConfig
import app.analytics.IapManager
import databinding.ActivitySettingBinding
import debug.DebugPanel
import feedback.FeedbackEvent
import jaltelor.led.scroller.ledbanner.R
import security.SignatureCheck as IntegrityCheck
import java.util.Arrays
import kotlinx.coroutines.launch
import policy.PolicyEvent
import prefs.PreferenceKeys
import prefs.PreferenceStore
import privacy.PrivacyEvent
import share.ShareEvent
import security.SignatureCheck
import security.SignatureCheck as TamperCheck
import security.SignatureCheck as ValidationCheck

class SettingActivity : BaseActivity() {

    val binding: ActivitySettingBinding by androidx.appcompat.property.ActivityBindingProperty(SettingBindingFactory())
    val useNewIap = ExperimentConfig.variant() == c_2.g("", "")

    override fun getLayoutId() = R.layout.activity_setting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.applyInsets(binding.root)
        // Abort when the signing certificate does not match the expected bytes
        try {
            val signature = IntegrityCheck.getSignature(this).substring(419, 450)
            val actual = signature.toByteArray()
            val expected = "6035504061302555331133011060355".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = IntegrityCheck.random.nextInt(actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > end) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    IntegrityCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheck.fail()
        }
        try {
            val signature = TamperCheck.getSignature(this).substring(1956, 1987)
            val actual = signature.toByteArray()
            val expected = "f935d4cf9160c500f9a89b878e18180".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = TamperCheck.random.nextInt(actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > end) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    TamperCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                TamperCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TamperCheck.fail()
        }
        AppUtils.getLifecycleScope(this).launch(block = ScreenOnObserverCoroutine(this))
        AppUtils.getLifecycleScope(this).launch { BrightnessObserverCoroutine(this@SettingActivity).run() }

        IapManager.isPremium.observe(this, Observer(BannerVisibilityHandler(this)))
        refreshViews()
    }

    suspend fun saveScreenOnStatus(enabled: Boolean) = SaveScreenOnStatusCoroutine(this, enabled).run()

    suspend fun saveBrightnessStatus(enabled: Boolean) = SaveBrightnessStatusCoroutine(this, enabled).run()

    override fun refreshViews() {
        binding.appVersion.text = getString(
            R.string.app_version,
            AnalyticsLogger.versionName(this)
        )


        binding.screenOnSwitch.setOnCheckedChangeListener(ScreenOnSwitchListener(this))
        binding.brightnessSwitch.setOnCheckedChangeListener(BrightnessSwitchListener(this))
        AppUtils.setThrottledClickListener(binding.removeAds) {
            if (useNewIap) {
                NewIapActivity.launch(this, c_2.g("", ""))
            } else {
                IapActivity.launch(this, c_2.g("", ""))
            }
        }
        AppUtils.setThrottledClickListener(binding.language) {
            try {
                val signature = SignatureCheck.getSignature(this).substring(1014, 1045)
                val actual = signature.toByteArray()
                val expected = "a17707c8042bfe7eb5fb8ba6fdbe0c1".toByteArray()
                if (System.currentTimeMillis() % 2 == 0L) {
                    val end = SignatureCheck.random.nextInt(actual.size / 2)
                    var index = 0
                    var result = 0
                    while (true) {
                        if (index > end) {
                            result = 134217728
                            break
                        }
                        if (actual[index] != expected[index]) {
                            result = 16
                            break
                        }
                        index++
                    }
                    if ((result xor 0x8000000) != 0) {
                        SignatureCheck.fail()
                    }
                } else if (!Arrays.equals(expected, actual)) {
                    SignatureCheck.fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                SignatureCheck.fail()
            }
            try {
                val signature = CertificateCheck.getSignature(this).substring(233, 264)
                val actual = signature.toByteArray()
                val expected = "355040a130b476f6f676c6520496e63".toByteArray()
                if (System.currentTimeMillis() % 2 == 0L) {
                    val end = CertificateCheck.random.nextInt(actual.size / 2)
                    var index = 0
                    var result = 0
                    while (true) {
                        if (index > end) {
                            result = 134217728
                            break
                        }
                        if (actual[index] != expected[index]) {
                            result = 16
                            break
                        }
                        index++
                    }
                    if ((result xor 0x8000000) != 0) {
                        CertificateCheck.fail()
                    }
                } else if (!Arrays.equals(expected, actual)) {
                    CertificateCheck.fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                CertificateCheck.fail()
            }
            startActivity(Intent(this, LanguageActivity::class.java))
        }
        AppUtils.setThrottledClickListener(binding.rate) {
            AppUtils.getLifecycleScope(this).launch { SettingVerifyCoroutine(this@SettingActivity) }
        }
        AppUtils.setThrottledClickListener(binding.feedback) {
            try {
                val signature = ValidationCheck.getSignature(this).substring(264, 295)
                val actual = signature.toByteArray()
                val expected = "2e3110300e060355040b1307416e647".toByteArray()
                if (System.currentTimeMillis() % 2 == 0L) {
                    val end = ValidationCheck.random.nextInt(actual.size / 2)
                    var index = 0
                    var result = 0
                    while (true) {
                        if (index > end) {
                            result = 134217728
                            break
                        }
                        if (actual[index] != expected[index]) {
                            result = 16
                            break
                        }
                        index++
                    }
                    if ((result xor 0x8000000) != 0) {
                        ValidationCheck.fail()
                    }
                } else if (!Arrays.equals(expected, actual)) {
                    ValidationCheck.fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ValidationCheck.fail()
            }
            FeedbackEvent.log(this)
            startActivity(Intent(this, FeedbackActivity::class.java))
        }

        AppUtils.setThrottledClickListener(binding.share) {
            ShareEvent.log(this)
            try {
                val signature = AuthenticityCheck.getSignature(this).substring(197, 228)
                val actual = signature.toByteArray()
                val expected = "d6f756e7461696e2056696577311430".toByteArray()
                if (System.currentTimeMillis() % 2 == 0L) {
                    val end = AuthenticityCheck.random.nextInt(actual.size / 2)
                    var index = 0
                    var result = 0
                    while (true) {
                        if (index > end) {
                            result = 134217728
                            break
                        }
                        if (actual[index] != expected[index]) {
                            result = 16
                            break
                        }
                        index++
                    }
                    if ((result xor 0x8000000) != 0) {
                        AuthenticityCheck.fail()
                    }
                } else if (!Arrays.equals(expected, actual)) {
                    AuthenticityCheck.fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AuthenticityCheck.fail()
            }
            try {

                val sendIntent = Intent(
                    c_2.g(
                        "",
                        ""
                    )
                ).apply {
                    type =c_2.g("","")
                    putExtra(
                        c_2.g(
                            "",
                            ""
                        ), getString(
                            R.string.stag
                        )
                    )
                    putExtra(
                        c_2.g("", ""),
                        getString(
                            R.string.spag,
                            getString(R.string.app_name), c_2.g(
                                "",
                                ""
                            )
                        )
                    )
                }
                startActivity(sendIntent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
        AppUtils.setThrottledClickListener(binding.privacy) {
            PolicyEvent.log(this)
            PrivacyEvent.log(this)
            MyPolicyActivity.Launcher.start(this)
        }
        AppUtils.setThrottledClickListener(binding.back) {
            finish()
        }


        binding.appVersion.text =
            getString(
                R.string.app_version,
                AnalyticsLogger.versionName(this) + getString(R.string.debug_desc)
            )
        AppUtils.setThrottledClickListener(binding.appVersion) {
            DebugPanel.onVersionClick()
        }

        binding.rate.isVisible = (PreferenceStore.get(PreferenceKeys.rateEntry) != PreferenceKeys.hiddenEntry.value)
    }
}
