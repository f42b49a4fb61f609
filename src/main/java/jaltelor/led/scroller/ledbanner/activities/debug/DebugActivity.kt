/*
 * A debug screen that mirrors stored flags into switches and offers test actions. initView reads
 * each flag from EncryptedSettings or AppSettings into its switch before attaching that switch's
 * listener, so setting the starting state does not trigger a write back. After that, toggles go
 * only through the listeners. Buttons open the Mobile Ads inspector and ask IapManager to remove a
 * purchase, showing the returned message as a toast.
 */
package jaltelor.led.scroller.ledbanner.activities.debug

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.AppUtils
import androidx.appcompat.property.ActivityBindingProperty
import androidx.lifecycle.lifecycleScope
import app.ui.callbacks.BaseActivity
import app.binding.DebugBinding
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.launch
import jaltelor.led.scroller.ledbanner.R
import app.data.prefs.AppSettings
import settings.AlwaysShowGuideSwitchListener
import settings.AlwaysShowScrollGuideSwitchListener
import app.settings.EncryptedSettings
import settings.FlutterConfigSwitchListener
import settings.TestFreeTrialSwitchListener
import settings.UseNewIapSwitchListener
import app.analytics.EdgeToEdgeHelper
import app.analytics.IapManager
import app.analytics2.AnalyticsLogger

class DebugActivity : BaseActivity() {
    // Binds to the views already inflated into the activity's content root
    private val binding by ActivityBindingProperty { activity: ComponentActivity ->
        DebugBinding.bind(AnalyticsLogger.getContentRootView(activity))
    }

    /**
     * The binding property binds against the content root, so the view IDs in this layout must
     * match those that DebugBinding expects.
     */
    override fun getLayoutId(): Int = R.layout.activity_debug


    override fun initView(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.applyStatusBarPadding(binding.root)
        AppUtils.setThrottledClickListener(binding.ivBack) {
            finish()
        }
        AppUtils.setThrottledClickListener(binding.tvAdDebug) {
            // The empty callback ignores whatever the inspector reports when it closes.
            MobileAds.openAdInspector(this@DebugActivity) { }
        }
        with(binding) {
            scFlutterConfig.isChecked = EncryptedSettings.flutterConfigEnabled
            scFlutterConfig.setOnCheckedChangeListener(FlutterConfigSwitchListener())
            scAlwaysShowGuide.isChecked = EncryptedSettings.alwaysShowGuide
            scAlwaysShowGuide.setOnCheckedChangeListener(AlwaysShowGuideSwitchListener())
            // Unlike the other switches, this one's state comes from comparing the stored locale
            // with a computed string, not from a dedicated flag.
            scUseNewIap.isChecked =
                AppSettings.locale == com.google.gson.internal.c_2.g("", "")
            scUseNewIap.setOnCheckedChangeListener(UseNewIapSwitchListener())
            scAlwaysShowScrollGuide.isChecked = EncryptedSettings.alwaysShowScrollGuide
            scAlwaysShowScrollGuide.setOnCheckedChangeListener(AlwaysShowScrollGuideSwitchListener())
            AppUtils.setThrottledClickListener(tvRemoveLifetimePurchase) {
                IapManager.removePurchase(
                    this@DebugActivity,
                    com.google.gson.internal.c_2.g("", "")
                ) { message ->
                    lifecycleScope.launch {
                        Toast.makeText(this@DebugActivity, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // Same removal-and-toast path as the previous button.
            AppUtils.setThrottledClickListener(tvRemove60LifetimePurchase) {
                IapManager.removePurchase(
                    this@DebugActivity,
                    com.google.gson.internal.c_2.g("", "")
                ) { message ->
                    lifecycleScope.launch {
                        Toast.makeText(this@DebugActivity, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            scTestFreeTrial.isChecked = EncryptedSettings.testFreeTrial
            scTestFreeTrial.setOnCheckedChangeListener(TestFreeTrialSwitchListener())
        }
    }
}
