/*
 * Shows text in a horizontal RecyclerView through MarqueeAdapter, and moves or blinks it by
 * sending messages to a MarqueeHandler on the main looper. The speed, blink and size setters check
 * their input and then either push values into the adapter or replace pending handler messages.
 * setMarqueeContent swaps the text while keeping the visible item steady, then restarts the scroll
 * message for scrollDirection. computeScrollStep turns the time since its previous call into a
 * pixel step, and that time is reset whenever the text changes. The view ignores touches, and
 * detaching removes every pending scroll and blink message.
 */
package jaltelor.led.scroller.ledbanner.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.dispatch.DispatchRunnable
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import app.guide.MarqueeAdapter
import app.guide.MarqueeHandler
import app.guide.MarqueeLayoutListener
import app.style.BlinkSettings
import app.style.ModeState
import app.style.TextSizeSettings

class MarqueeView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {

    /**
     * Marquee layout manager.
     */
    private val layoutManager: LinearLayoutManager = LinearLayoutManager(context)

    /**
     * Marquee adapter.
     */
    private val adapter = MarqueeAdapter()

    /**
     * Used as the handler message code for scrolling. DEFAULT_FLAG (0) means no scrolling, and the
     * shrink compensation in setMarqueeContent only handles 11 and 12.
     */
    var scrollDirection = DEFAULT_FLAG

    /**
     * Marquee scroll speed factor.
     */
    var scrollSpeedFactor = ModeState.DEFAULT.factor
        set(factor) {
            // Zero or negative factors are ignored, so the previous speed stays in effect.
            if (factor <= 0)
                return
            field = factor
        }

    /**
     * Marquee blink speed factor.
     */
    var blinkSpeedFactor = BlinkSettings.DEFAULT.factor
        set(factor) {
            // Negative factors are rejected. Zero is accepted: it clears pending blink messages
            // and leaves the view visible, because new messages are only posted when the factor is
            // above zero.
            if (factor < 0.0f)
                return
            // 21 and 22 are the blink messages handled by the marquee handler.
            handler.removeMessages(21)
            handler.removeMessages(22)
            visibility = VISIBLE
            field = factor
            if (factor > 0) {
                // Message 22 is sent at once and message 21 follows 250 ms later.
                handler.sendEmptyMessage(22)
                handler.sendEmptyMessageDelayed(21, 250L)
            }
        }

    /**
     * Marquee text size factor.
     */
    var textSizeFactor = TextSizeSettings.DEFAULT.factor
        set(factor) {
            if (factor < 0) return
            // Returning early on an unchanged factor avoids rebinding every item.
            if (field == factor) return
            field = factor
            // For example, a base of 40 with factor 1.5 and scale 1.17 gives 40 × 1.5 × 1.17 =
            // 70.2.
            val finalTextSize = baseTextSize * factor * textScale
            adapter.textSize = finalTextSize
            adapter.updateTextWidth()
            adapter.notifyDataSetChanged()
        }

    /**
     * Read only when textSizeFactor changes, so assigning it afterwards does not resize the text
     * by itself.
     */
    var baseTextSize = 0

    val textScale = 1.17f

    /**
     * computeScrollStep scales this by scrollSpeedFactor to get pixels per second.
     */
    var textWidth = 0

    /**
     * Marquee last frame time.
     */
    private var lastFrameTime = 0L

    /**
     * Marquee handler.
     */
    private val handler = MarqueeHandler(this, Looper.getMainLooper())

    init {
        layoutManager.orientation = HORIZONTAL
        setLayoutManager(layoutManager)
        setAdapter(adapter)
        post(DispatchRunnable(this, 27))
        // disable item animation
        (itemAnimator as? SimpleItemAnimator)?.apply {
            supportsChangeAnimations = false
            itemAnimator = null
        }
        addOnLayoutChangeListener(MarqueeLayoutListener(this))
    }

    /**
     * Returning false neither intercepts nor consumes touches.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun performClick(): Boolean {
        return false
    }

    /**
     * Sets and notify marquee text.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setTextAndNotify(text: CharSequence) {
        adapter.text = text
        // The width is refreshed before notifying, so rebound items use the new text's width.
        adapter.updateTextWidth()
        adapter.notifyDataSetChanged()
    }

    /**
     * Computes marquee scroll step.
     */
    fun computeScrollStep(): Int {
        // At 60 Hz the default duration is round(1000 / 60 × 2) = 33 ms. With textWidth 1000 and
        // factor 0.5, the step is round(1000 × 0.5 × 33 / 1000) = round(16.5) = 17. Negative
        // results, such as when the clock moves backwards, become 0. display!! requires the view
        // to have a display.
        val now = System.currentTimeMillis()
        val defaultTime = (1000f / display!!.refreshRate * 2).roundToLong()
        val duration = if (lastFrameTime == 0L) defaultTime else now - lastFrameTime
        lastFrameTime = now
        val step = (textWidth.toFloat() * scrollSpeedFactor * duration / 1000).roundToInt()
        return if (step < 0) 0 else step
    }

    /**
     * Sets marquee content.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setMarqueeContent(text: CharSequence) {
        val oldText = adapter.text
        val sameText = when {
            oldText is String -> oldText.contentEquals(text)
            text is String && oldText is String -> oldText == text
            oldText === text -> true
            oldText == null || oldText.length != text.length -> false
            else -> (oldText.indices).none { oldText[it] != text[it] }
        }
        // Only update the content when the text has changed.
        if (!sameText) {
            val scrollDirection = scrollDirection
            // Removing the pending scroll message before resending it below leaves only one scroll
            // message queued. Clearing lastFrameTime makes the first step after the change use the
            // default duration.
            handler.removeMessages(scrollDirection)
            lastFrameTime = 0L
            var invalidateContent = true
            // The result is -1 when no item is laid out; the text is then simply replaced below.
            val position = layoutManager.findFirstVisibleItemPosition()
            if (position != -1) {
                if (scrollDirection != DEFAULT_FLAG) {
                    val view = layoutManager.findViewByPosition(position)
                    val left = view?.run {
                        val location = IntArray(2)
                        getLocationInWindow(location)
                        location[0]
                    }
                    if (left != null) {
                        if (left >= 0) {
                            setTextAndNotify(text = text)
                            // Clearing this flag stops the text from being set a second time
                            // below.
                            invalidateContent = false
                            // Compensate for the width difference between the new and the old text.
                            scrollBy(
                                ((adapter.measureText(text.toString()) - adapter.measureText(
                                    oldText.toString()
                                )).toInt()),
                                0
                            )
                        } else if (scrollDirection == 11 && text.length < oldText.length
                            || scrollDirection == 12 && text.length < oldText.length) {
                            // Example: adapter.textWidth 800, left -300 and textWidth 400 give a
                            // limit of 100. A shrink of 250 then scrolls back by 150 pixels. The
                            // check is the same for directions 11 and 12.
                            val limit = adapter.textWidth + left - textWidth
                            val shrink = adapter.measureText(oldText.toString()) - adapter.measureText(text.toString())
                            if (shrink > limit) {
                                scrollBy(-(shrink - limit).toInt(), 0)
                            }
                        }
                    }
                }
            }
            if (invalidateContent) {
                setTextAndNotify(text = text)
            }
            // The jump to the middle position only happens when the text goes from blank to
            // non-blank. Later changes keep the current scroll position.
            if (oldText.isBlank() && !text.isBlank()) {
                scrollToPosition(Int.MAX_VALUE / 2)
                adapter.notifyItemChanged(Int.MAX_VALUE / 2)
            }
            // Scrolling restarts only for non-blank text with a direction set. Blank text stays
            // still because its message was removed above.
            if (!text.isBlank() && scrollDirection != DEFAULT_FLAG) {
                handler.sendEmptyMessage(scrollDirection)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stop the scroll (11, 12) and blink (21, 22) messages.
        handler.removeMessages(11)
        handler.removeMessages(12)
        handler.removeMessages(22)
        handler.removeMessages(21)
    }

    /**
     * Sets text color.
     */
    fun setTextColor(color: Int) {
        // The adapter is only rebound when the color actually differs.
        if (adapter.textColor != color) {
            adapter.textColor = color
            adapter.notifyDataSetChanged()
        }
    }

    val marqueeHandler get() = handler

    val linearLayoutManager get() = layoutManager

    /**
     * Returning the concrete type lets callers use MarqueeAdapter members without a cast.
     */
    override fun getAdapter(): MarqueeAdapter = adapter

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
