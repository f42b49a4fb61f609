package jaltelor.led.scroller.ledbanner.view.roundview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.activity.AppUtils

class DJRoundClipFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
  var halfRoundCorner: Boolean = false
    set(value) {
      field = value
      requestLayout()
    }
  private val path = Path()
  private val rect = RectF()
  private val cornerRadii = FloatArray(8)
  var cornerRadius: Float = 0f
    private set
  var topLeftRadius: Float = 0f
    private set
  var topRightRadius: Float = 0f
    private set
  var bottomLeftRadius: Float = 0f
    private set
  var bottomRightRadius: Float = 0f
    private set

  init {
    attrs?.let {
      val typedArray = context.obtainStyledAttributes(it, AppUtils.roundedViewAttrs)
      cornerRadius = typedArray.getDimension(3, 0f)
      halfRoundCorner = typedArray.getBoolean(2, false)
      topLeftRadius = typedArray.getDimension(4, 0f)
      topRightRadius = typedArray.getDimension(5, 0f)
      bottomLeftRadius = typedArray.getDimension(0, 0f)
      bottomRightRadius = typedArray.getDimension(1, 0f)
      updateCornerRadii()
      typedArray.recycle()
    }
  }

  fun <T> Canvas.clipAndInvoke(block: () -> T): T {
    val saveCount = save()
    path.reset()
    rect.set(0f, 0f, width.toFloat(), height.toFloat())
    path.addRoundRect(rect, cornerRadii, Path.Direction.CW)
    clipPath(path)
    val result = block()
    restoreToCount(saveCount)
    return result
  }

  fun updateCornerRadii() {
    if (topLeftRadius > 0 || topRightRadius > 0 || bottomRightRadius > 0 || bottomLeftRadius > 0) {
      cornerRadii[1] = topLeftRadius
      cornerRadii[0] = cornerRadii[1]
      cornerRadii[3] = topRightRadius
      cornerRadii[2] = cornerRadii[3]
      cornerRadii[5] = bottomRightRadius
      cornerRadii[4] = cornerRadii[5]
      cornerRadii[7] = bottomLeftRadius
      cornerRadii[6] = cornerRadii[7]
    } else {
      cornerRadii[7] = cornerRadius
      cornerRadii[6] = cornerRadii[7]
      cornerRadii[5] = cornerRadii[6]
      cornerRadii[4] = cornerRadii[5]
      cornerRadii[3] = cornerRadii[4]
      cornerRadii[2] = cornerRadii[3]
      cornerRadii[1] = cornerRadii[2]
      cornerRadii[0] = cornerRadii[1]
    }
  }

  override fun draw(canvas: Canvas) {
    canvas.clipAndInvoke {
      super.draw(canvas)
    }
  }

  override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
    return if (background == null) {
      canvas.clipAndInvoke {
        super.drawChild(canvas, child, drawingTime)
      }
    } else {
      super.drawChild(canvas, child, drawingTime)
    }
  }


  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    if (this.halfRoundCorner) {
      // Bit 0 of the mask is clear, so the half-height radius is applied
      applyCornerRadius(this, this.height / 2f, 30)
    }
  }

  companion object {
    /**
     * Sets a uniform corner radius ([radius], or 0 when bit 0 of [roundCornerMask] is set)
     * and clears the per-corner radii.
     */
    @JvmStatic
    fun applyCornerRadius(roundedView: DJRoundClipFrameLayout, radius: Float, roundCornerMask: Int) {
      with(roundedView) {
        this.cornerRadius = if ((roundCornerMask and 1) != 0) 0f else radius;

        this.topLeftRadius = 0f
        this.topRightRadius = 0f
        this.bottomLeftRadius = 0f
        this.bottomRightRadius = 0f

        updateCornerRadii();
        this.postInvalidate();
      }
    }
  }
}
