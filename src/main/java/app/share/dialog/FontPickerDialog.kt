package app.share.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import adapters.FontAdapter
import androidx.activity.y_2
import androidx.activity.z_2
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
    hideBanner: HideDimAction
) : BaseDialog(activity, R.style.HomeBottomSheetDialogStyle) {
    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_font_picker, null, false)

        // Fails with the resource name of a required view that the layout lacks
        fun missing(id: Int): Nothing =
            throw NullPointerException(c_2.g("", "") + view.resources.getResourceName(id))

        val button = y_2.n(R.id.button, view) as TextView? ?: missing(R.id.button)
        val fontRv = y_2.n(R.id.fontRv, view) as RecyclerView? ?: missing(R.id.fontRv)
        y_2.n(R.id.title, view) as TextView?
            ?: missing(R.id.title)
        val vPaletteBg = y_2.n(R.id.v_palette_bg, view) as View? ?: missing(R.id.v_palette_bg)

        setContentView(view as ConstraintLayout)
        setCanceledOnTouchOutside(true)
        z_2.i(vPaletteBg, DismissViewAction(this))

        fontRv.layoutManager = LinearLayoutManager(context)
        val fontAdapter = FontAdapter(activity, FontType.values().toList(), viewModel.font.value!!, viewModel)
        setOnShowListener(FontShowListener(this))
        setOnDismissListener(DialogDismissListener(hideBanner, 1))
        fontRv.adapter = fontAdapter
        z_2.i(button, DismissTextAction(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            attributes.height = height
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.gravity = Gravity.BOTTOM
        }
    }
}
