/*
 * Inflates the color picker layout into itself and keeps the current hue, saturation and value.
 * Touches on the hue card map an x position to a hue, move the hue selector, update ColorSquare
 * and report the color through onColorChanged. setColor works the other way: it splits a color
 * into HSV and positions both selectors from it. Every position mapping uses sizes captured in
 * onLayout, so it only gives meaningful positions after layout has run.
 */
package jaltelor.led.scroller.ledbanner.view.colorpicker

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import jaltelor.led.scroller.ledbanner.R
import androidx.core.widget.ImageViewCompat

class ColorPickerView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    private val root: View =
        LayoutInflater.from(context).inflate(R.layout.color_picker, this)

    /**
     * These three sizes stay 0 until the first layout pass.
     */
    private var hueTrackLength = 0.0f
    private var squareWidth = 0.0f
    private var squareHeight = 0.0f
    private var hue = 0.0f
    private var saturation = 0.0f
    private var value = 1.0f
    private val hueCard: CardView? = root.findViewById(R.id.cv_hue)
    val colorSquare: ColorSquare? = root.findViewById(R.id.cs_color)
    private val touchView: View = root.findViewById(R.id.v_touch)
    private val hueSelector: AppCompatImageView = root.findViewById(R.id.ac_iv_hue_selector)
    private val hueSelectorBg: AppCompatImageView? = root.findViewById(R.id.ac_iv_hue_selector_bg)
    private val colorSelector: AppCompatImageView? = root.findViewById(R.id.ac_iv_color_selector)
    private val colorSelectorBg: AppCompatImageView? = root.findViewById(R.id.ac_iv_color_selector_bg)
    /**
     * Only called from hue-card touches, not from setColor.
     */
    var onColorChanged: (color: Int) -> Unit = {}

    init {
        hueCard?.setOnTouchListener { view, event -> onTouch(this, view, event) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        hueTrackLength = hueCard?.width?.toFloat() ?: 0f
        squareWidth = touchView.width.toFloat()
        squareHeight = touchView.height.toFloat()
    }

    /**
     * With pureHue set, saturation and value are forced to 1; that color tints the hue selector
     * background.
     */
    fun getColor(pureHue: Boolean): Int {
        return if (pureHue) {
            Color.HSVToColor(floatArrayOf(hue, 1.0f, 1.0f))
        } else {
            Color.HSVToColor(
                floatArrayOf(hue, saturation, value)
            )
        }
    }

    fun moveColorSelector(posX: Float, posY: Float) {
        colorSelector?.x = posX
        colorSelectorBg?.x = posX
        colorSelector?.y = posY
        colorSelectorBg?.y = posY
        // The background tint tracks the full HSV color at the selector's position.
        colorSelectorBg?.let { ImageViewCompat.setImageTintList(it, ColorStateList.valueOf(getColor(false))) }
    }

    fun moveHueSelector(posX: Float) {
        hueSelector.x = posX
        hueSelectorBg?.x = posX
        hueSelectorBg?.let { ImageViewCompat.setImageTintList(it, ColorStateList.valueOf(getColor(true))) }
        colorSelectorBg?.let { ImageViewCompat.setImageTintList(it, ColorStateList.valueOf(getColor(false))) }
    }

    private fun setHue(x: Float) {
        // Hue falls from left to right. On a 300 px track, x = 150 gives 180 and x = 0 gives 360,
        // which wraps to 0 so the hue stays below 360.
        hue = 360f - 360f / hueTrackLength * x
        if (hue == 360f) {
            hue = 0f
        }
        colorSquare?.setHue(hue)
    }

    private fun setHueX(hue: Float) {
        // The inverse of setHue: hue 180 on a 300 px track gives x = 150. Hue 0 is placed at x =
        // 1, and half the selector width is subtracted to center it.
        val x = if (hue == 0.0f) 1.0f else (360f - hue) * hueTrackLength / 360f
        moveHueSelector(
            (hueCard?.left!! + x - hueSelector.width / 2)
        )
        colorSquare?.setHue(hue)
    }

    fun setColor(color: Int) {
        // colorToHSV overwrites all three entries, so the starting values only size the array.
        val hsv = floatArrayOf(hue, saturation, value)
        Color.colorToHSV(color, hsv)
        hue = hsv[0]
        saturation = hsv[1]
        value = hsv[2]
        setHueX(hue)
        // Saturation runs across the square and value runs downward. On a 200 × 200 square,
        // saturation 0.5 gives x = 100 and value 0.25 gives y = 150.
        val selectorX = saturation * squareWidth
        val selectorY = (1.0f - value) * squareHeight
        moveColorSelector(touchView.left + selectorX, touchView.top + selectorY)
    }

    companion object {
        const val DEFAULT_INT = 0

        @JvmStatic
        fun onTouch(picker: ColorPickerView, view: View, motionEvent: MotionEvent): Boolean {
            picker.performClick()
            var isTouch = false
            // Other actions, such as cancel, are not handled and return false.
            if (motionEvent.action == MotionEvent.ACTION_MOVE || motionEvent.action == MotionEvent.ACTION_DOWN || motionEvent.action == MotionEvent.ACTION_UP) {
                var x = motionEvent.x
                // x is clamped to [0, hueTrackLength] so dragging past either end holds the
                // extreme hue.
                if (x < 0.0f) {
                    x = 0.0f
                }
                val hueTrackLength = picker.hueTrackLength
                if (x > hueTrackLength) {
                    x = hueTrackLength
                }

                picker.setHue(x)
                // Adding view.left turns the card-local x into the parent's coordinates.
                picker.moveHueSelector(view.left + x - picker.hueSelector.width / 2)
                picker.onColorChanged(picker.getColor(false))
                isTouch = true
            }
            return isTouch
        }
    }
}
