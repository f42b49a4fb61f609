package jaltelor.led.scroller.ledbanner.activities

import app.analytics2.AnalyticsLogger
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.AppUtils2
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import com.google.gson.internal.c_2
import databinding.ActivitySettingBinding
import jaltelor.led.scroller.ledbanner.R

/**
 * Builds the settings screen's binding from views already in the activity's content, instead of
 * inflating a layout.
 */
class SettingBindingFactory : (ComponentActivity) -> ActivitySettingBinding {
    override fun invoke(activity: ComponentActivity): ActivitySettingBinding {
        val rootView = AnalyticsLogger.getContentRootView(activity)
        // id is set before each lookup. The first lookup that finds nothing skips all later steps
        // and falls out of the nesting with id still naming that view, for the error below.
        var id = R.id.app_version
        val appVersion = AppUtils2.findViewByIdRecursive(id, rootView) as TextView?
        if (appVersion != null) {
            id = R.id.back
            val back = AppUtils2.findViewByIdRecursive(id, rootView) as ImageView?
            if (back != null) {
                id = R.id.brightness_desc
                // A missing brightness_desc fails the whole binding, like any other required view.
                val brightnessDesc = AppUtils2.findViewByIdRecursive(id, rootView) as TextView?
                if (brightnessDesc != null) {
                    id = R.id.brightness_icon
                    val brightnessIcon = AppUtils2.findViewByIdRecursive(id, rootView) as View?
                    if (brightnessIcon != null) {
                        id = R.id.brightness_switch
                        val brightnessSwitch = AppUtils2.findViewByIdRecursive(id, rootView) as SwitchCompat?
                        if (brightnessSwitch != null) {
                            id = R.id.brightness_text
                            // A missing brightness_text fails the binding too; every lookup in
                            // this chain must succeed.
                            val brightnessText = AppUtils2.findViewByIdRecursive(id, rootView) as AppCompatTextView?
                            if (brightnessText != null) {
                                id = R.id.feedback
                                val feedback = AppUtils2.findViewByIdRecursive(id, rootView) as LinearLayout?
                                if (feedback != null) {
                                    id = R.id.language
                                    val language = AppUtils2.findViewByIdRecursive(id, rootView) as LinearLayout?
                                    if (language != null) {
                                        id = R.id.privacy
                                        val privacy = AppUtils2.findViewByIdRecursive(id, rootView) as LinearLayout?
                                        if (privacy != null) {
                                            id = R.id.rate
                                            val rate = AppUtils2.findViewByIdRecursive(id, rootView) as LinearLayout?
                                            if (rate != null) {
                                                id = R.id.remove_ads
                                                val removeAds = AppUtils2.findViewByIdRecursive(id, rootView) as LinearLayout?
                                                if (removeAds != null) {
                                                    id = R.id.screen_on_icon
                                                    val screenOnIcon = AppUtils2.findViewByIdRecursive(id, rootView) as View?
                                                    if (screenOnIcon != null) {
                                                        id = R.id.screen_on_switch
                                                        val screenOnSwitch = AppUtils2.findViewByIdRecursive(id, rootView) as SwitchCompat?
                                                        if (screenOnSwitch != null) {
                                                            id = R.id.screen_on_text
                                                            // screen_on_text is required in the same way, so the
                                                            // layout must keep it.
                                                            val screenOnText = AppUtils2.findViewByIdRecursive(id, rootView) as AppCompatTextView?
                                                            if (screenOnText != null) {
                                                                id = R.id.share
                                                                val share = AppUtils2.findViewByIdRecursive(id, rootView) as LinearLayout?
                                                                if (share != null) {
                                                                    // Arguments follow the binding's constructor order.
                                                                    // The root must be a LinearLayout or the cast throws
                                                                    // ClassCastException. banner_container is not
                                                                    // checked like the others.
                                                                    return ActivitySettingBinding(
                                                                        rootView as LinearLayout,
                                                                        appVersion,
                                                                        back,
                                                                        brightnessIcon,
                                                                        brightnessSwitch,
                                                                        feedback,
                                                                        language,
                                                                        privacy,
                                                                        rate,
                                                                        removeAds,
                                                                        screenOnIcon,
                                                                        screenOnSwitch,
                                                                        share,
                                                                        rootView.findViewById(R.id.banner_container)
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failed id into its full resource name for the message, e.g.
        // "jaltelor.led.scroller.ledbanner:id/share" when the share row is absent.
        val name = rootView.resources.getResourceName(id)
        // Thrown only when a required view is absent. The message is the c_2.g text followed by
        // the resource name.
        throw NullPointerException(c_2.g(
            "",
            ""
        ) + name)
    }
}
