/*
 * Shows the sound guide overlay when asked to play. It inflates one of two layouts, starts an
 * endless bounce animation, builds the tip text with a trailing icon and wires both tap targets to
 * hide the overlay. The view is then added over the activity content below the status bar,
 * registered on the overlay, and faded in.
 */
package app.guide

import android.animation.ValueAnimator
import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.locale.ConnectionTypeProvider
import app.anim.GuideBounceListener
import app.data.prefs.NetworkSettings
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.R

class ShowGuideAction(private val overlay: SoundGuideOverlay, private val activity: Activity) : (Boolean) -> Unit {
    override fun invoke(play: Boolean) {
        // For false, or when the compression setting is on, nothing happens and the overlay state
        // stays untouched.
        if (!play || NetworkSettings.compression) return

        overlay.isShowing = true
        val inflater = activity.getSystemService(c_2.g("KWFNbzF0M2kZZgBhIGVy", "aVluoqjB")) as LayoutInflater
        val root = inflater.inflate(
            if (overlay.useNewUi) R.layout.main_sound_guide_new_ui else R.layout.main_sound_guide,
            null
        )
        val tvBottomMark = root.findViewById<AppCompatTextView>(R.id.tv_bottom_mark)
        val clContainer = root.findViewById<ConstraintLayout>(R.id.cl_bottom_mark)
        val flStart = root.findViewById<FrameLayout>(R.id.fl_start)

        // Animates from 0 to dp_6 over 850 ms, forward then back, forever, passing each frame to
        // the bounce listener.
        ValueAnimator.ofFloat(0f, activity.resources.getDimension(R.dimen.dp_6)).apply {
            addUpdateListener(GuideBounceListener(1, clContainer, overlay))
            duration = 850
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }

        val baseText = activity.getString(R.string.sound_guide_tip)
        // The trailing space is the character that the icon span replaces at the end of the text.
        val builder = SpannableStringBuilder("$baseText ")

        try {
            // A missing drawable throws here and is caught, which leaves the tip without an icon.
            val drawable = ResourcesCompat.getDrawable(activity.resources, R.drawable.ic_main_guide_bottom, null)!!
            val size = activity.resources.getDimensionPixelSize(R.dimen.dp_20)
            val paddingStart = activity.resources.getDimensionPixelSize(R.dimen.dp_2)
            drawable.setBounds(paddingStart, 0, paddingStart + size, size)
            builder.setSpan(ImageSpan(drawable), builder.length - 1, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        tvBottomMark.text = builder
        androidx.activity.AppUtils.setThrottledClickListener(tvBottomMark, HideOnTextClick(overlay, activity))
        androidx.activity.AppUtils.setThrottledClickListener(flStart, HideOnFrameClick(overlay, activity))

        activity.window.addContentView(root as ViewGroup, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
            topMargin = ConnectionTypeProvider.getStatusBarHeight(activity)
        })

        // rootView must be set before the next two calls, because both of them look up views
        // through it.
        overlay.rootView = root
        overlay.updateBackground(activity)
        // translateViews stores the negation of its argument, so passing the negated offset keeps
        // the stored offset and applies it to the new views; for example, 40 stays 40.
        overlay.translateViews(-overlay.translationOffset)

        clContainer?.animate()?.alpha(1f)?.setDuration(300)?.start()
        flStart.animate()?.alpha(1f)?.setDuration(300)?.start()
    }}
