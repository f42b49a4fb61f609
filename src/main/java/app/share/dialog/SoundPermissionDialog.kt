/*
 * Dialog that prompts for audio permission. It inflates its layout, checks that every required
 * view exists and wires three click targets. The background and the close icon only dismiss the
 * dialog. The allow text runs PermissionRequestAction, which logs events, asks for the audio
 * permission and then dismisses. The show and dismiss listeners both use mode 1, and the dismiss
 * listener carries the caller's ResetFlagAction, so it runs after every dismissal path.
 */
package app.share.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.activity.AppUtils
import androidx.activity.AppUtils2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.callbacks.DialogDismissListener
import app.ui.callbacks.ResetFlagAction
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.R
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity

class SoundPermissionDialog(activity: NewMainActivity, flag: ResetFlagAction) : BaseDialog(activity, R.style.DialogStyle) {

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_sound_permission, null, false)

        // Fails with the resource name of a required view that the layout lacks
        fun missing(id: Int): Nothing =
            throw NullPointerException(c_2.g("", "") + view.resources.getResourceName(id))

        val acIvClose = AppUtils2.findViewByIdRecursive(R.id.ac_iv_close, view) as AppCompatImageView? ?: missing(R.id.ac_iv_close)
        // The icon, subtitle and title are looked up only to check that they are present; their
        // results are discarded.
        AppUtils2.findViewByIdRecursive(R.id.ac_iv_icon, view) as AppCompatImageView? ?: missing(R.id.ac_iv_icon)
        val acTvAllow = AppUtils2.findViewByIdRecursive(R.id.ac_tv_allow, view) as AppCompatTextView? ?: missing(R.id.ac_tv_allow)
        AppUtils2.findViewByIdRecursive(R.id.ac_tv_subtitle, view) as AppCompatTextView? ?: missing(R.id.ac_tv_subtitle)
        AppUtils2.findViewByIdRecursive(R.id.ac_tv_title, view) as AppCompatTextView? ?: missing(R.id.ac_tv_title)
        val vBg = AppUtils2.findViewByIdRecursive(R.id.v_bg, view) as View? ?: missing(R.id.v_bg)

        setContentView(view as ConstraintLayout)
        // Mode 1 selects the non-zero branch of DialogShowListener.
        setOnShowListener(DialogShowListener(activity, 1))
        setOnDismissListener(DialogDismissListener(flag, 1))
        AppUtils.setThrottledClickListener(vBg, DismissSoundBgAction(this))
        AppUtils.setThrottledClickListener(acIvClose, DismissImageAction(this))
        // The allow action dismisses this dialog itself after issuing the permission request.
        AppUtils.setThrottledClickListener(
            acTvAllow,
            PermissionRequestAction(
                activity,
                this
            )
        )
    }
}
