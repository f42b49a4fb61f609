/*
 * Wraps one Play Billing client, built lazily and shared by the whole process. Every store request
 * goes through runWithConnection, which runs a Task at once when the client is ready and otherwise
 * connects first, sending a setup failure to the task's onInitFailed. querySkuDetails answers
 * straight from its store callback, while launchBillingFlow keeps its listener in pendingPurchase
 * until this object, registered as the client's purchase listener, receives onPurchasesUpdated.
 * runWithConnection calls ensureReady itself, so client is set before any task reads it.
 */
package billingclient

import android.app.Activity
import android.content.Context
import android.util.Log
import billingcallback.PurchaseResultListener
import billingcallback.SkuDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams

/**
 * The app's one Play Billing client: connects on demand, asks the store for product details and purchases, and runs
 * the purchase flow. Failures are told as "response code # debug message".
 */
class BillingManager private constructor() : PurchasesUpdatedListener {

    /** Work that needs a connected client; told instead when the connection cannot be made. */
    interface Task {
        fun run()
        fun onInitFailed(message: String)
    }

    /**
     * Set only by ensureReady and null until then; tasks read it with !!, which holds when they
     * run from runWithConnection.
     */
    var client: BillingClient? = null
        private set
    /**
     * The listener of the purchase flow in progress; a second launch replaces the first, so only
     * the newest caller hears the outcome.
     */
    private var pendingPurchase: PurchaseResultListener? = null

    companion object {
        private const val TAG = "BillingManager"

        /**
         * Volatile, together with the synchronized re-check in getInstance, so that concurrent
         * first calls still create one manager.
         */
        @Volatile
        private var instance: BillingManager? = null

        fun getInstance(): BillingManager = instance ?: synchronized(this) {
            instance ?: BillingManager().also { instance = it }
        }

        /** Builds the client once; [reason] names the caller in the log. */
        fun ensureReady(context: Context, reason: String) {
            val manager = getInstance()
            // Only the first call builds the client; later calls keep it, whatever context or
            // reason they pass, and the application context keeps the long-lived client from
            // holding an activity.
            if (manager.client == null) {
                Log.i(TAG, "billing client created for $reason")
                manager.client = BillingClient.newBuilder(context.applicationContext)
                    .setListener(manager).enablePendingPurchases().build()
            }
        }

        /**
         * For example, code 3 with debug message "Billing unavailable" gives "3 # Billing
         * unavailable".
         */
        fun message(result: BillingResult) = "${result.responseCode} # ${result.debugMessage}"
    }

    fun runWithConnection(context: Context, task: Task) {
        ensureReady(context, "connection")
        val client = client!!
        // A ready client runs the task synchronously on the calling thread; otherwise the task
        // runs later, from the setup callback.
        if (client.isReady) {
            task.run()
            return
        }
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingResponseCode.OK) task.run()
                else task.onInitFailed(message(billingResult))
            }

            // A lost connection is only logged; the next runWithConnection call finds the client
            // not ready and connects again.
            override fun onBillingServiceDisconnected() {
                Log.i(TAG, "billing service disconnected")
            }
        })
    }

    fun querySkuDetails(context: Context, skus: List<String>, type: String, listener: SkuDetailsListener) {
        runWithConnection(context, object : Task {
            override fun run() {
                val products = skus.map {
                    QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
                }
                val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
                // On OK the product details are copied into an ArrayList for the listener; any
                // other code goes to onError as code-and-message text.
                client!!.queryProductDetailsAsync(params) { result, details ->
                    if (result.responseCode == BillingResponseCode.OK) listener.onSkuDetails(ArrayList(details))
                    else listener.onError(message(result))
                }
            }

            override fun onInitFailed(message: String) = listener.onInitFailed(message)
        })
    }

    /** The store answers through [onPurchasesUpdated], failures included. */
    fun launchBillingFlow(
        activity: Activity,
        products: List<BillingFlowParams.ProductDetailsParams>,
        listener: PurchaseResultListener,
    ) {
        // Stored before connecting, so the onInitFailed branch below can clear it again when the
        // connection fails.
        pendingPurchase = listener
        runWithConnection(activity, object : Task {
            override fun run() {
                // The outcome is read from onPurchasesUpdated, not from this call's return value.
                client!!.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(products).build())
            }

            override fun onInitFailed(message: String) {
                pendingPurchase = null
                listener.onInitFailed(message)
            }
        })
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Updates that arrive with no pending flow are dropped; clearing the field before calling
        // out means each flow's listener hears one result.
        val listener = pendingPurchase ?: return
        pendingPurchase = null
        if (billingResult.responseCode == BillingResponseCode.OK) listener.onPurchaseSuccess(purchases)
        else listener.onPurchaseFailed(message(billingResult))
    }
}
