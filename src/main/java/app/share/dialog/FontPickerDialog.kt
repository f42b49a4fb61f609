/*
 * Bottom-sheet dialog that lists every FontType in a vertical RecyclerView backed by FontAdapter,
 * which also receives the view model and its current font. The constructor inflates the layout,
 * checks that the required views exist, and makes the background and the button dismiss the
 * dialog. It also sets a show listener and a dismiss listener. onCreate then pins the window to
 * the bottom of the screen, at full width and at the height passed in.
 */
package app.share.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import adapters.FontAdapter
import androidx.activity.AppUtils
import androidx.activity.AppUtils2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.marquee.MainViewModel
import app.style.FontType
import app.ui.callbacks.DialogDismissListener
import app.ui.callbacks.HideDimAction
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.R
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity

class FontPickerDialog(
    activity: NewMainActivity,
    val height: Int,
    val viewModel: MainViewModel,
    hideDim: HideDimAction
) : BaseDialog(activity, R.style.HomeBottomSheetDialogStyle) {
    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_font_picker, null, false)

        // Fails with the resource name of a required view that the layout lacks
        fun missing(id: Int): Nothing =
            throw NullPointerException(c_2.g("", "") + view.resources.getResourceName(id))

        // Each lookup fails during construction with an exception that names the missing view, so
        // a broken layout never yields a half-wired dialog.
        val button = AppUtils2.findViewByIdRecursive(R.id.button, view) as TextView? ?: missing(R.id.button)
        val fontRv = AppUtils2.findViewByIdRecursive(R.id.fontRv, view) as RecyclerView? ?: missing(R.id.fontRv)
        // The result is discarded: the title must exist, but nothing here changes it.
        AppUtils2.findViewByIdRecursive(R.id.title, view) as TextView?
            ?: missing(R.id.title)
        val vPaletteBg = AppUtils2.findViewByIdRecursive(R.id.v_palette_bg, view) as View? ?: missing(R.id.v_palette_bg)

        setContentView(view as ConstraintLayout)
        // Touching outside the sheet also dismisses it, and so reaches the dismiss listener set
        // below.
        setCanceledOnTouchOutside(true)
        AppUtils.setThrottledClickListener(vPaletteBg, DismissViewAction(this))

        fontRv.layoutManager = LinearLayoutManager(context)
        // viewModel.font.value must be non-null when the dialog is built, or the !! throws a
        // NullPointerException.
        val fontAdapter = FontAdapter(activity, FontType.values().toList(), viewModel.font.value!!, viewModel)
        setOnShowListener(FontShowListener(this))
        // Every way of closing the dialog (button, background, outside touch) ends up in this
        // listener, which is given hideDim and mode 1.
        setOnDismissListener(DialogDismissListener(hideDim, 1))
        fontRv.adapter = fontAdapter
        AppUtils.setThrottledClickListener(button, DismissTextAction(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe call skips the layout changes when the dialog has no window; the height is in
        // pixels, as the caller passed it.
        window?.apply {
            attributes.height = height
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.gravity = Gravity.BOTTOM
        }
    }
}
