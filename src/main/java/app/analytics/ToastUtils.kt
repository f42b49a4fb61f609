package app.analytics

import android.app.Activity
import android.widget.Toast
import jaltelor.led.scroller.ledbanner.R

/** What the purchase screens say when a purchase is made or fails. */
object ToastUtils {
    fun showPurchaseResult(productId: String, activity: Activity) {
        // The message is the same for every product; [productId] does not change it.
        Toast.makeText(activity, activity.getString(R.string.purchase_success), Toast.LENGTH_SHORT).show()
    }

    fun showBillingError(activity: Activity) {
        Toast.makeText(activity, activity.getString(R.string.billing_error), Toast.LENGTH_SHORT).show()
    }
}
