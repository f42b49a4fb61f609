/*
 * Dialog that closes on a tap of its close icon or of anything in its content. When shown, it logs
 * through a LogShowListener that receives the activity and the caller's source string.
 */
package app.share.dialog

import android.view.LayoutInflater
import androidx.activity.setThrottledClickListener
import androidx.fragment.app.FragmentActivity
import app.binding.DialogTextLimitBinding
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.R

/**
 *@功能描述: 文本超过限制弹窗
 */
class TextLimitDialog(activity: FragmentActivity, source: String) :
    BaseDialog(activity, R.style.DialogStyle) {

    init {
        c_2.g("", "")
        val binding = DialogTextLimitBinding.inflate(
            LayoutInflater.from(activity)
        )
        c_2.g("", "")
        setContentView(binding.root)
        binding.acIvClose.setThrottledClickListener { dismiss() }
        // The root view also dismisses, so any tap on the dialog content closes it, not just the
        // close icon.
        binding.root.setThrottledClickListener { dismiss() }
        setOnShowListener(LogShowListener(activity, source))
    }
}
