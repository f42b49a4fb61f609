/*
 * Maps animation progress through a cubic Bézier curve with control values 0, 1, 0.25 and 1; for
 * example, input 0.5 gives 0.59375.
 */
package app.analytics

import android.view.animation.Interpolator

class CubicBezierInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        return (1 - input).let { diff ->
            0f * diff * diff * diff * 1f + 3 * diff * diff * input *
                    1f + 3 * diff * input * input * 0.25f + input * input * input * 1f
        }
    }
}
