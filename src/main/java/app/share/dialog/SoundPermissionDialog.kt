package app.share.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.activity.y_2
import androidx.activity.z_2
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

        val acIvClose = y_2.n(R.id.ac_iv_close, view) as AppCompatImageView? ?: missing(R.id.ac_iv_close)
        y_2.n(R.id.ac_iv_icon, view) as AppCompatImageView? ?: missing(R.id.ac_iv_icon)
        val acTvAllow = y_2.n(R.id.ac_tv_allow, view) as AppCompatTextView? ?: missing(R.id.ac_tv_allow)
        y_2.n(R.id.ac_tv_subtitle, view) as AppCompatTextView? ?: missing(R.id.ac_tv_subtitle)
        y_2.n(R.id.ac_tv_title, view) as AppCompatTextView? ?: missing(R.id.ac_tv_title)
        val vBg = y_2.n(R.id.v_bg, view) as View? ?: missing(R.id.v_bg)

        setContentView(view as ConstraintLayout)
        setOnShowListener(DialogShowListener(activity, 1))
        setOnDismissListener(DialogDismissListener(flag, 1))
        z_2.i(vBg, DismissSoundBgAction(this))
        z_2.i(acIvClose, DismissImageAction(this))
        z_2.i(
            acTvAllow,
            PermissionRequestAction(
                activity,
                this
            )
        )
    }
}
