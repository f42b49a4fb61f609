/*
 * Runs one of several small UI actions picked by kind, with target cast to the type that kind
 * expects: a purchase toast, enabling a text view, hiding an image, forwarding to another
 * Runnable, recreating an activity, replacing guide pages, or resetting a marquee's scroll
 * position. Kind 0 is the most involved. Below API 28 it tries a reflective recreate built on
 * ActivityRecreator fields and methods, posting CallbackPoster before the call and
 * RecreateFinisher after it. It falls back to a plain recreate when any piece is missing or any
 * step throws.
 */
package app.dispatch

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView


import jaltelor.led.scroller.ledbanner.activities.GuideActivity
import jaltelor.led.scroller.ledbanner.view.MarqueeView


class DispatchRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            25 -> {
                (target as Context).run {
                    Toast.makeText(
                        this,
                        this.getString(jaltelor.led.scroller.ledbanner.R.string.purchased),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            26 -> (target as AppCompatTextView).isEnabled = true
            2 -> (target as AppCompatImageView).visibility = View.INVISIBLE
            // Runs the wrapped Runnable on whatever thread is running this one.
            22 -> (target as Runnable).run()
            // Recreates the activity; on API 26/27 the ActivityThread relaunch is called directly
            0 -> (target as Activity).apply {
                // For a finishing activity, kind 0 does nothing at all, not even the fallback
                // recreate below.
                if (isFinishing) return
                // From API 28 (P) the platform recreate is used directly and the reflective path
                // is skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    this.recreate()
                    return
                }
                val needsRelaunchCall = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ||
                        Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
                val relaunchMethod = ActivityRecreator.relaunchMethod
                // handled is true only when the reflective path runs to its end; every early
                // return and every caught exception yields false, which leads to the plain
                // recreate at the bottom.
                val handled = run recreate@{
                    if (needsRelaunchCall && relaunchMethod == null) {
                        return@recreate false
                    }
                    // When neither stop-method lookup succeeded, the reflective path is abandoned.
                    if (ActivityRecreator.performStop3ParamsMethod == null && ActivityRecreator.performStop2ParamsMethod == null) {
                        return@recreate false
                    }
                    val token: Any
                    val activityThread: Any
                    val app: Application
                    val lifecycleCallbacks: ActivityRecreator.LifecycleCallbacks
                    // A null token or thread, or any reflection failure, aborts before the
                    // lifecycle callbacks are registered.
                    try {
                        token = ActivityRecreator.tokenField[this]
                            ?: return@recreate false
                        activityThread = ActivityRecreator.mainThreadField[this]
                            ?: return@recreate false
                        app = this.application
                        lifecycleCallbacks = ActivityRecreator.LifecycleCallbacks(this)
                        app.registerActivityLifecycleCallbacks(lifecycleCallbacks)
                    } catch (e: Throwable) {
                        return@recreate false
                    }
                    try {
                        // CallbackPoster is queued with the callbacks and token before the
                        // relaunch or recreate is made.
                        ActivityRecreator.handler.post(CallbackPoster(lifecycleCallbacks,
                            token))
                        try {
                            if (needsRelaunchCall) {
                                // Only API 26 and 27 take this branch; a null relaunchMethod was
                                // already rejected above, so the !! cannot fail here.
                                relaunchMethod!!.invoke(activityThread,
                                    token,
                                    null,
                                    null,
                                    0,
                                    false,
                                    null,
                                    null,
                                    false,
                                    false)
                            } else {
                                this.recreate()
                            }
                        } finally {
                            // RecreateFinisher is queued even if invoke throws; the exception
                            // still reaches the outer catch, which gives false and triggers the
                            // plain recreate.
                            ActivityRecreator.handler.post(RecreateFinisher(app,
                                lifecycleCallbacks))
                        }
                        true
                    } catch (e: Throwable) {
                        false
                    }
                }
                if (!handled) {
                    this.recreate()
                }
            }
            24 -> {
                (target as GuideActivity).run {
                    try {
                        // The flag is set before the adapter is touched and stays set even when
                        // pagerAdapter is null.
                        skipNextPageSelected = true
                        (pagerAdapter)?.apply {
                            pages = (listOf(
                                com.google.gson.internal.c_2.g("InVdZCEx", "Vcp0fHBf"),
                                com.google.gson.internal.c_2.g("DnUeZCIy", "mkGZufWj"),
                                com.google.gson.internal.c_2.g("AnUDZA8z", "hqejjFrI")
                            ))
                            // Only position 2 is reported as removed, not a full data-set change.
                            notifyItemRemoved(2)
                        }
                    } catch (e: Throwable) {
                        // Failures are only printed, and skipNextPageSelected is left true.
                        e.printStackTrace()
                    }
                }
            }
            else -> (target as MarqueeView).run {
                // Jumps back to the middle of the list
                val mLayoutManager = linearLayoutManager
                // 1073741823 is Int.MAX_VALUE / 2 (2147483647 / 2, rounded down), scrolled to with
                // an offset of 0.
                mLayoutManager.scrollToPositionWithOffset(1073741823, 0)
            }
        }
    }
}
