/*
 * Gathers the limited-offer purchase screen's views from one root: close, restore, three countdown
 * texts, price and buy. Unlike DebugBinding, it does not keep the root.
 */
package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import jaltelor.led.scroller.ledbanner.R
import layouts.LayoutBinding

/** The views of activity_new_iap_cutoff: the offer's countdown, its price, buy, restore and close. */
class NewIapCutoffBinding(
    val ivClose: AppCompatImageView,
    val tvRestore: AppCompatTextView,
    val minutesText: AppCompatTextView,
    val secondsText: AppCompatTextView,
    val hundredthsText: AppCompatTextView,
    val priceText: AppCompatTextView,
    val btnStart: AppCompatTextView,
) : LayoutBinding {
    companion object {
        /**
         * The arguments are positional and must match the constructor order. Each view's class
         * comes from the parameter it fills, so an id bound to a different class fails when bind
         * runs.
         */
        fun bind(root: View) = NewIapCutoffBinding(
            root.findViewById(R.id.ac_iv_close),
            root.findViewById(R.id.ac_tv_restore),
            root.findViewById(R.id.tv_minutes),
            root.findViewById(R.id.tv_seconds),
            root.findViewById(R.id.tv_hundredths),
            root.findViewById(R.id.ac_tv_price),
            root.findViewById(R.id.ac_tv_btn_start),
        )
    }
}
