package analytics

import app.activity.ActivityStack
import app.consent.ConsentCallback
import app.consent.ConsentFormDismissedListener
import app.consent.ConsentManager

/**
 * The consent flow's callback: a loaded form is shown on the activity in front, and the flow is done
 * ([onComplete]) when consent is settled, the form is answered, or something fails.
 */
open class ConsentCallbacks : ConsentCallback {
    override fun onConsentReady() = onComplete()

    override fun onConsentError() = onComplete()

    override fun onFormDismissed() = onComplete()

    override fun onFormLoaded() {
        val manager = ConsentManager.getInstance()
        val form = manager.consentForm
        val activity = ActivityStack.activities.peekLast()
        // With no form or no activity to show it on, the flow ends here instead of waiting on a
        // form that never appears.
        if (form == null || activity == null) {
            onComplete()
            return
        }
        form.show(activity, ConsentFormDismissedListener(manager, activity.applicationContext))
    }

    /** The flow is over; nothing in the app waits on it. */
    open fun onComplete() {}

    companion object {
        @JvmField
        val defaultCallback = ConsentCallbacks()
    }
}
