/*
 * Routes a click to one of four actions chosen by kind: moving a rating dialog to its next stage,
 * clearing a search box, validating and sending feedback, or opening the font picker sheet. Each
 * branch casts target with as, so target must match kind or the click throws ClassCastException.
 * The feedback branch checks the view model, logs events and then hands the message to a coroutine
 * in the activity's lifecycle scope.
 */
package app.ui

import android.content.res.Configuration
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.AppUtils
import app.analytics.IapManager
import app.analytics.InstrumentationUtil
import app.share.dialog.FontPickerDialog
import app.ui.callbacks.HideDimAction
import app.ui.callbacks.SendFeedbackCoroutine
import jaltelor.led.scroller.ledbanner.R
import com.google.gson.internal.c_2
import display.LayoutUtils
import jaltelor.led.scroller.ledbanner.activities.FeedbackActivity
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity
import crash.feedback.AppContext
import search.SearchController
import util.FeedbackLog
import java.util.Locale
import kotlinx.coroutines.launch

// Shared click listener; kind selects which UI action runs on target.
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val dialog = target as RateDialog
                // A rating of 5 moves the dialog to stage 4. Any other rating, such as 3, moves it
                // to stage 5.
                if (dialog.rating == 5) dialog.updateStage(4) else dialog.updateStage(5)
            }
            1 -> {
                val controller = target as SearchController
                // When input is null, nothing is cleared and onQueryCleared is not called.
                controller.input?.let {
                    it.text?.clear()
                    controller.onQueryCleared()
                }
            }
            4 -> {
                val activity = target as FeedbackActivity

                // When saving is blocked, at most one toast shows, and the click ends even if
                // neither case matches.
                if (!activity.viewModel.canSaveFlow.value) {
                    when {
                        activity.viewModel.optionFlow.value == -1 ->
                            Toast.makeText(activity, R.string.please_select_type, Toast.LENGTH_SHORT).show()
                        activity.viewModel.inputFlow.value.trim().length < 6 ->
                            Toast.makeText(activity,
                                activity.getString(R.string.please_be_sure_to_fill_in_the_correct_email_se,
                                    c_2.g("Ng==", "3JBf6f9p")), Toast.LENGTH_SHORT).show()
                    }
                    return
                }

                InstrumentationUtil.logEventWithOptionalValue(
                    activity, c_2.g("KWUtZBthMWsqcA9nH18lZVhkGWMdaVJr", "JmOHyRwF"), null)

                if (activity.viewModel.optionFlow.value >= 0) {
                    // optionFlow is the chosen chip's index and is used to look up its label
                    // resource.
                    val labelRes = activity.chipTextIds.value[activity.viewModel.optionFlow.value]
                    val englishLocale = Locale.ENGLISH
                    // The label is resolved under an English configuration, so the logged value
                    // does not depend on the device language.
                    val cfg = Configuration(activity.resources.configuration).apply { setLocale(englishLocale) }
                    val englishLabel = activity.createConfigurationContext(cfg).getText(labelRes).toString()
                    InstrumentationUtil.logEventWithOptionalValue(
                        activity, c_2.g("D2USZCVhBWtpdAZn", "rVht86pV"), englishLabel)
                }

                // Null text becomes an empty message rather than failing.
                val message = activity.binding.messageInput.text?.trim()?.toString() ?: ""
                val isPremium = IapManager.isPremium.value == true
                val logLine = c_2.g("PHM1aTg6IA==", "tGUcHJvy") + isPremium

                // Nothing is logged when no application is set; logcat output also needs sendLogs.
                AppContext.application?.let { ctx ->
                    if (AppContext.sendLogs) Log.i("FbLogger", logLine)
                    FeedbackLog.logMessage(ctx, logLine)
                }

                // Only premium users get the extra prefix; others get an empty string.
                val contactLine = if (isPremium) c_2.g("b1Z-UF0=", "fX47fiPh") else ""
                val finalMessage = contactLine +
                    String.format(activity.getString(R.string.went_wrong_with_from),
                        activity.getString(R.string.app_name))

                // This flag is set before the send is launched.
                activity.finishOnStop = true
                AppUtils.getLifecycleScope(activity).launch { SendFeedbackCoroutine(isPremium, activity, message, finalMessage)() }
            }
            else -> {
                val activity = target as NewMainActivity
                // While isSheetOpen is true, repeat clicks do not open a second picker.
                if (!activity.isSheetOpen) {
                    activity.isSheetOpen = true
                    activity.binding.dividerA.visibility = View.VISIBLE

                    val bannerOffset = LayoutUtils.computeOffset(activity, activity.binding.surfaceView.height)
                    FontPickerDialog(activity, bannerOffset, activity.mainViewModel,
                        HideDimAction(activity)).also { activity.fontDialog = it }.show()
                }
                // The counter and the event below run on every click, even when the sheet was
                // already open.
                activity.bumpClickCounter()
                InstrumentationUtil.logPurchaseAttempt(
                    activity, c_2.g("D28ZdBhjCmlVazhCGWZccj50", "QKBfJCjL"))
            }
        }
    }
}
