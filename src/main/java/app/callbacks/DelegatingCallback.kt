/*
 * Routes two kinds of callback to target. As a fragment result listener, it casts target to
 * GuideActivity and checks the result bundle's keys to unlock pager swiping, advance a page or
 * call navigateToIap, post a dispatch task, or set pendingAutoNext. As a task continuation, it
 * casts target to a completion source and copies the finished task's outcome into it. The object
 * passed as target must match whichever callback is used.
 */
package app.callbacks

import android.os.Bundle

import androidx.fragment.app.FragmentResultListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import app.dispatch.DispatchRunnable
import jaltelor.led.scroller.ledbanner.activities.GuideActivity

/**
 * Adapter implementing several callback interfaces on behalf of [target].
 * Where one callback has more than one behaviour, [kind] selects it.
 */
class DelegatingCallback(
    val target: Any,
    val kind: Int,
) : Continuation<Any?, Any?>, FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val activity = target as GuideActivity
        com.google.gson.internal.c_2.g("", "")
        if (activity.pagerAdapter != null) {
            if (bundle.containsKey(com.google.gson.internal.c_2.g("", ""))) {
                activity.navigationUnlocked = true
                activity.binding.viewPager.isUserInputEnabled = true
            }

            if (bundle.containsKey(com.google.gson.internal.c_2.g("", ""))) {
                activity.navigationUnlocked = true
                val currentItem = activity.binding.viewPager.currentItem
                // On a three-page adapter, items 0 and 1 advance to the next page, while item 2 is
                // the last page and calls navigateToIap instead.
                if (currentItem < activity.pagerAdapter!!.getPageCount() - 1) {
                    activity.binding.viewPager.setCurrentItem(activity.binding.viewPager.currentItem + 1, true)
                } else {
                    activity.navigateToIap()
                }
            }

            if (bundle.containsKey(com.google.gson.internal.c_2.g("", ""))) {
                activity.binding.viewPager.post(DispatchRunnable(activity, 24))
            }

            if (bundle.containsKey(com.google.gson.internal.c_2.g("", ""))) {
                activity.pendingAutoNext = true
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val source = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            source.setResult(task.result)
        } else if (task.exception != null) {
            source.setException(task.exception!!)
        }
        return null
    }
}
