/*
 * Drives the consent flow as startup does: ConsentManager's singleton gets a ConsentCallbacks that
 * counts completions and records whether the flow ended ready or in error, then the consent
 * information is requested with the success and failure listeners. In this environment the form
 * appears as an AlertDialog, so tests answer it through its buttons; each test starts AppHost's
 * process and ends it afterwards.
 */
package app.consent

import analytics.ConsentCallbacks
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import com.google.android.ump.ConsentInformation.ConsentStatus
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import jaltelor.led.scroller.ledbanner.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ConsentFlowTest {
  /**
   * done counts onComplete calls; ends records each ready or error outcome in order.
   */
  private var done = 0
  private val ends = mutableListOf<String>()

  @After
  fun end() = AppHost.endProcess()

  /** What the splash screen does: the manager gets the callback, then the consent information is updated. */
  private fun startFlow(activity: Activity) {
    val manager = ConsentManager.getInstance()
    manager.callback = object : ConsentCallbacks() {
      override fun onComplete() { done++ }
      // Records the outcome, then lets ConsentCallbacks' own handling run.
      override fun onConsentReady() { ends += "ready"; super.onConsentReady() }
      override fun onConsentError() { ends += "error"; super.onConsentError() }
    }
    val context = activity.applicationContext
    val info = UserMessagingPlatform.getConsentInformation(context)
    // Set before the request, so the listeners find it on the manager.
    manager.consentInformation = info
    info.requestConsentInfoUpdate(
      activity,
      ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build(),
      ConsentInfoSuccessListener(manager, context),
      ConsentInfoFailureListener(context),
    )
    // Runs the posted callbacks, so the form or the answer has arrived before the test looks.
    shadowOf(Looper.getMainLooper()).idle()
  }

  @Test
  fun theFormIsShownAndItsAnswerEndsTheFlow() {
    AppHost.startProcess()
    AppHost.application()
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    startFlow(activity)
    val form = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    assertEquals(0, done)
    // The positive button gives consent; the flow only completes after this answer is processed.
    form.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(1, done)
    assertEquals(ConsentStatus.OBTAINED, UserMessagingPlatform.getConsentInformation(activity).consentStatus)

    // Cleared so a dialog from the first run cannot pass for a new one.
    ShadowAlertDialog.reset()
    startFlow(activity) // consent already obtained: done again, with no form
    assertNull(ShadowAlertDialog.getLatestAlertDialog())
    assertEquals(2, done)
    assertEquals(listOf("ready"), ends) // settled consent is ready, not an error
  }

  @Test
  fun aFormDismissedWithoutConsentInformationEndsTheFlowAsAnError() {
    AppHost.startProcess()
    AppHost.application()
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    startFlow(activity)
    val manager = ConsentManager.getInstance()
    // Without consent information the dismissal takes the error path; the form error passed is
    // null.
    manager.consentInformation = null
    ConsentFormDismissedListener(manager, activity).onConsentFormDismissed(null)
    // Only the error: the form shown by startFlow was never answered, so nothing ended ready
    // first.
    assertEquals(listOf("error"), ends)
  }
}
