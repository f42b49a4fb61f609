/*
 * Holds the state of the sound guide overlay and the view it adds to an activity. ShowGuideAction
 * fills rootView and then calls updateBackground and translateViews. hide fades the views out and,
 * once that is done, detaches the view, clears the flags and reports false through both the
 * LiveData and the callback.
 */
package app.guide

import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.internal.c_2
import kotlin.jvm.internal.FunctionAdapter
import jaltelor.led.scroller.ledbanner.R

class SoundGuideOverlay {
    var isShowing = false
    val visibility = MutableLiveData(false)
    var onVisibilityChanged: (Boolean) -> Unit = NoOpCallback

    var useNewUi = false
    var rootView: View? = null
    var translationOffset = 0f

    fun updateBackground(activity: Context) {
        rootView?.let { root ->
            val mode: Int = try {
                Settings.Secure.getInt(activity.contentResolver, c_2.g("JGNXZTdzBWIebAV0LV8GaRBwW2E3XyJuTmUhcwdvWV8gblViKGVk", "8Sn7sCkC"))
            } catch (e: Settings.SettingNotFoundException) {
                try {
                    Settings.System.getInt(activity.contentResolver, c_2.g("AWleaBpjJG4Bcg9zdA==", "eVi9EKHG"), 0)
                } catch (e: Exception) {
                    0
                }
            }

            // Mode 1 picks the black_50 backdrop, and any other value picks black_80.
            if (mode == 1) {
                root.findViewById<View>(R.id.v_bottom_bg).setBackgroundResource(R.color.black_50)
            } else {
                root.findViewById<View>(R.id.v_bottom_bg).setBackgroundResource(R.color.black_80)
            }
        }
    }
    fun hide(animate: Boolean) {
        val bottomMark = rootView?.findViewById<ConstraintLayout>(R.id.cl_bottom_mark)
        val startFrame = rootView?.findViewById<FrameLayout>(R.id.fl_start)

        bottomMark?.animate()?.alpha(0f)?.setDuration(300)?.start()
        // Cleanup depends only on the start frame's fade; without a root view neither fade runs
        // and the flags keep their values.
        startFrame?.animate()
            ?.alpha(0f)
            ?.setDuration(300)
            ?.withEndAction {
                (rootView?.parent as? ViewGroup)?.removeView(rootView)
                rootView = null
                isShowing = false
                // A LiveData value must be set on the main thread, which is where this end action
                // runs.
                visibility.value = false
                onVisibilityChanged(animate)
            }
            ?.start()
    }

    object NoOpCallback : (Boolean) -> Unit {
        override fun invoke(value: Boolean) {}
    }fun translateViews(value: Float) {
        val startFrame = rootView?.findViewById<FrameLayout>(R.id.fl_start)
        val bottomMark = rootView?.findViewById<ConstraintLayout>(R.id.cl_bottom_mark)

        // The offset is stored negated, so translateViews(-translationOffset) reapplies the
        // current offset unchanged.
        translationOffset = -value
        startFrame?.translationY = translationOffset
        bottomMark?.translationY = translationOffset
    }class ObserverWrapper(private val function: ShowGuideAction) : Observer<Boolean>, FunctionAdapter {
        override fun onChanged(value: Boolean) = function.invoke(value)
        override fun getFunctionDelegate(): Function<*> = function
        /**
         * Equality and hashing follow the wrapped action, so two wrappers around the same action
         * count as the same observer.
         */
        override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        override fun hashCode() = function.hashCode()
    }}
