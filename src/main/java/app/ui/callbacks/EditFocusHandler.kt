package app.ui.callbacks

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity

class EditFocusHandler(
    private val activity: NewMainActivity
) : Function1<Boolean, Unit> {
    override fun invoke(hasFocus: Boolean) {
        if (hasFocus) {
            activity.binding.panelD.callOnClick()
        } else {
            activity.binding.apply {
                val editText = searchInput
                c_2.g("", "")
                c_2.g("", "")
                try {
                    editText.requestFocus()
                    editText.setSelection(editText.text!!.length)
                    c_2.g("", "")
                    c_2.g("", "")

                    editText.postDelayed({
                        val inputManager =
                            activity
                                .getSystemService(
                                    Context.INPUT_METHOD_SERVICE
                                ) as InputMethodManager

                        inputManager.showSoftInput(
                            editText, InputMethodManager.SHOW_IMPLICIT
                        )


                    }, 200)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

            }
        }
    }
}
