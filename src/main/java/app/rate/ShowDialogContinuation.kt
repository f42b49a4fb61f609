package app.rate

import app.analytics.PurchaseGate
import kotlinx.coroutines.CoroutineScope

/** The block that shows the rate sheet on [helper]'s screen, with [value] as its source (run on the main thread). */
@Suppress("UNUSED_PARAMETER")
fun ShowDialogContinuation(helper: RateHelper, value: String, a: Any?, b: Any?): suspend CoroutineScope.() -> Unit =
    { PurchaseGate.showRatingDialog(helper.activity, value) }
