/*
 * Draws two concentric radial-gradient circles sized by innerProgress and outerProgress times half
 * the view width; animators elsewhere set those fields and call invalidate, and onDraw rebuilds
 * both shaders each frame. When both values are zero the view stays blank, and the finished flag
 * gates resetAnimation.
 */
package com.android.ratelib

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * Draw "star" ripple animation
 */
class StarRippleView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    var innerRadius: Float? = null

    var outerRadius: Float? = null

    /**
     * Fraction of half the width, not pixels; while null, onDraw draws nothing.
     */
    var innerProgress: Float? = null

    var outerProgress: Float? = null

    /**
     * Set true by RippleCompleteListener once the ripple ends; resetAnimation acts only after
     * that.
     */
    var finished = false
    var innerPaint: Paint? = Paint()
    var outerPaint: Paint? = Paint()

    var innerColors: IntArray? = null
    var outerColors: IntArray? = null
    var gradientPositions: FloatArray? = null

    fun interface OnEndListener {
        fun onEnd()
    }

    init {
        innerPaint?.isAntiAlias = true
        outerPaint?.isAntiAlias = true

        // Inner colors use a higher alpha than the outer ones, so the inner ring is the stronger
        // of the two.
        innerColors = intArrayOf(
            Color.parseColor("#4DFFD500"),
            Color.parseColor("#4DFFD500"),
            Color.parseColor("#4DFFD500"),
            Color.parseColor("#4DFF6F00")
        )
        outerColors = intArrayOf(
            Color.parseColor("#1AFFD500"),
            Color.parseColor("#1AFFD500"),
            Color.parseColor("#1AFFD500"),
            Color.parseColor("#1AFF6F00")
        )
        // Only four stops reaching 0.75; with CLAMP the last color fills the gradient beyond that
        // point.
        gradientPositions = floatArrayOf(
            0f,
            0.25f,
            0.5f,
            0.75f
        )
    }

    /**
     * Does nothing until finished is true; then it pauses the given animator and clears both
     * rings.
     */
    fun resetAnimation(valueAnimator: ValueAnimator) {
        if (finished) {
            valueAnimator.pause()
            resetAnimatedValues()
        }
    }

    private fun resetAnimatedValues() {
        outerProgress = 0f
        innerProgress = 0f
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val innerColors = this.innerColors
        val positions = this.gradientPositions
        val inner = this.innerProgress
        val outer = this.outerProgress
        if (innerColors == null || positions == null) {
            return
        }
        if (inner == null || outer == null) {
            return
        }
        if (inner == INITIAL_VALUE.toFloat() && outer == INITIAL_VALUE.toFloat()) {
            canvas.drawColor(Color.TRANSPARENT)
            return
        }

        // Integer division comes first: a width of 301 gives 150, not 150.5.
        val cX = (width / 2).toFloat()
        val cY = (height / 2).toFloat()
        // The radius depends on width only, so progress 1 reaches the left and right edges
        // whatever the height.
        val shaderR = (width / 2).toFloat()
        innerRadius = inner * shaderR
        outerRadius = outer * shaderR
        if (outer != INITIAL_VALUE.toFloat()) {
            outerPaint.let {
                // The outer ring stays hidden below 0.67; for example, width 300 and outer 0.67
                // give a radius of 100.5 and a gradient radius of 201.
                if (outer >= 0.67f) {
                    val outerRadius = this.outerRadius
                    it?.shader = RadialGradient(
                        (cX - Math.sin(45.0) * outerRadius!!).toFloat(),
                        (cY - Math.sin(45.0) * outerRadius).toFloat(),
                        2 * outerRadius,
                        outerColors!!,
                        gradientPositions, Shader.TileMode.CLAMP
                    )
                    canvas.drawCircle(cX, cY, outerRadius!!, it!!)
                }
            }
        }
        // The inner ring is drawn after the outer one, so it sits on top.
        innerPaint.let {
            if (inner != INITIAL_VALUE.toFloat()) {
                val innerRadius = this.innerRadius
                it?.shader = RadialGradient(
                    (cX - Math.sin(45.0) * innerRadius!!).toFloat(),
                    (cY - Math.sin(45.0) * innerRadius).toFloat(),
                    2 * innerRadius,
                    innerColors,
                    gradientPositions, Shader.TileMode.CLAMP
                )
                canvas.drawCircle(cX, cY, innerRadius!!, it!!)
            }
        }
    }

    companion object {
        private const val INITIAL_VALUE = 0
    }
}
