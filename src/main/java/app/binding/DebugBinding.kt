/*
 * Holds the debug screen's views, each found by id under one root. The screen has back, a text
 * view, five switches and two text views that remove purchases. The root itself is kept beside
 * them.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import jaltelor.led.scroller.ledbanner.R
import layouts.LayoutBinding

/** The views of activity_debug: back, the ad inspector, the developer switches and the two purchase removers. */
class DebugBinding(
    val root: View,
    val ivBack: ImageView,
    val tvAdDebug: TextView,
    val scFlutterConfig: SwitchCompat,
    val scAlwaysShowGuide: SwitchCompat,
    val scUseNewIap: SwitchCompat,
    val scAlwaysShowScrollGuide: SwitchCompat,
    val tvRemoveLifetimePurchase: TextView,
    val tvRemove60LifetimePurchase: TextView,
    val scTestFreeTrial: SwitchCompat,
) : LayoutBinding {
    companion object {
        /**
         * The lookups are positional and must follow the constructor's parameter order. Each
         * findViewById takes its view type from the parameter it fills, so an id whose view is of
         * another class fails with a ClassCastException when bind runs.
         */
        fun bind(root: View) = DebugBinding(
            root,
            root.findViewById(R.id.iv_back),
            root.findViewById(R.id.tv_ad_debug),
            root.findViewById(R.id.sc_flutter_config),
            root.findViewById(R.id.sc_always_show_guide),
            root.findViewById(R.id.sc_use_new_iap),
            root.findViewById(R.id.sc_always_show_scroll_guide),
            root.findViewById(R.id.tv_remove_lifetime_purchase),
            root.findViewById(R.id.tv_remove_60_lifetime_purchase),
            root.findViewById(R.id.sc_test_free_trial),
        )
    }
}
