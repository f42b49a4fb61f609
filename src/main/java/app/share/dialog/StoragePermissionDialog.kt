/*
 * Dialog that asks about storage permission and reports the answer through an optional Listener
 * once it closes. The enable and later buttons write true or false into one shared BooleanRef and
 * then dismiss the dialog. StorageDismissListener then reads that flag and calls onAllow or
 * cancel. If the dialog closes without either button, the flag keeps its default of false, so
 * cancel is reported.
 */
package app.share.dialog

import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.AppUtils
import androidx.activity.AppUtils2
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.internal.c_2
import kotlin.jvm.internal.Ref
import jaltelor.led.scroller.ledbanner.R
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity

class StoragePermissionDialog(activity: NewMainActivity) : BaseDialog(activity, R.style.DialogStyle) {
    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_storage_permission, null, false)

        // Fails with the resource name of a required view that the layout lacks
        fun missing(id: Int): Nothing =
            throw NullPointerException(c_2.g("", "") + view.resources.getResourceName(id))

        AppUtils2.findViewByIdRecursive(R.id.ac_iv_content, view) as AppCompatTextView? ?: missing(R.id.ac_iv_content)
        val acIvEnable = AppUtils2.findViewByIdRecursive(R.id.ac_iv_enable, view) as AppCompatTextView? ?: missing(R.id.ac_iv_enable)
        val acIvLater = AppUtils2.findViewByIdRecursive(R.id.ac_iv_later, view) as AppCompatTextView? ?: missing(R.id.ac_iv_later)
        val acIvTitle: TextView = AppUtils2.findViewByIdRecursive(R.id.ac_iv_title, view) as AppCompatTextView? ?: missing(R.id.ac_iv_title)
        AppUtils2.findViewByIdRecursive(R.id.cv_dialog, view) as CardView? ?: missing(R.id.cv_dialog)

        setContentView(view as ConstraintLayout)

        // The title string is formatted with the app name as its argument.
        acIvTitle.text = activity.getString(R.string.storage_permission_title, activity.getString(R.string.app_name))
        // This one flag is shared by both click actions and the dismiss listener; it is the only
        // link from the buttons to the reported result.
        val confirmed = Ref.BooleanRef()
        AppUtils.setThrottledClickListener(acIvEnable, ConfirmFlagAction(confirmed, this))
        AppUtils.setThrottledClickListener(acIvLater, DeclineFlagAction(confirmed, this))
        setOnDismissListener(StorageDismissListener(confirmed, this))
    }

    /**
     * The caller sets this before the dialog closes; if it is null, the answer is not delivered to
     * anyone.
     */
    var listener: Listener? = null

    /**
     * Exactly one of these two methods runs on each dismissal while a listener is set.
     */
    interface Listener {
        fun onAllow()
        fun cancel()
    }
}
