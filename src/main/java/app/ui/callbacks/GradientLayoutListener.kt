package app.ui.callbacks

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.google.gson.internal.c_2

class GradientLayoutListener(
    val textView: AppCompatTextView,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        textView.paint.shader = LinearGradient(
            0f,
            0f,
            0f,
            (bottom - top).toFloat(),
            intArrayOf(
                Color.parseColor(c_2.g("", "")),
                Color.parseColor(c_2.g("", "")),
            ),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP,
        )
    }
}
