/*
 * Clickable span that opens the policy screen on click and draws as underlined text in a
 * translucent white color.
 */
package app.guide

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import jaltelor.led.scroller.ledbanner.R
import jaltelor.led.scroller.ledbanner.activities.MyPolicyActivity

class PolicyLinkSpan(private val context: Context, private val textView: AppCompatTextView) : ClickableSpan() {
    override fun onClick(widget: View) {
        MyPolicyActivity.Launcher.start(context)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base call applies the default link styling first, and the color and underline set
        // here override it.
        super.updateDrawState(ds)
        ds.color = ResourcesCompat.getColor(textView.resources, R.color.white_30, null)
        ds.isUnderlineText = true
    }
}
