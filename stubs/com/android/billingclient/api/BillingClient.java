// Stand-in for Google Play Billing (com.android.billingclient): a store that sells nothing and holds
// no purchase, so the app answers "not purchased". Only a test's own call puts anything in it:
//   BillingClient.addTestProduct(ProductDetails)           - the store sells this product
//   BillingClient.addTestPurchase(productType, Purchase)   - the user owns this purchase
//   BillingClient.clearTestStore()                         - forget both (statics outlive a Robolectric test)
// No purchase can be made here: a purchase flow for an owned product answers ITEM_ALREADY_OWNED,
// any other BILLING_UNAVAILABLE. Listeners are called on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BillingClient {
    private static final List<ProductDetails> products = new ArrayList<>();
    private static final List<Purchase> inAppPurchases = new ArrayList<>();
    private static final List<Purchase> subscriptions = new ArrayList<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        purchasesUpdatedListener = listener;
    }

    /**
     * The context is ignored here; the real client uses it to reach the Play Store service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static synchronized void addTestProduct(ProductDetails details) {
        products.add(details);
    }

    public static synchronized void addTestPurchase(String productType, Purchase purchase) {
        (ProductType.SUBS.equals(productType) ? subscriptions : inAppPurchases).add(purchase);
    }

    public static synchronized void clearTestStore() {
        products.clear();
        inAppPurchases.clear();
        subscriptions.clear();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        // Becomes ready at once and always answers OK; the real client binds to the Play Store
        // service, may answer an error code, and can later call onBillingServiceDisconnected,
        // which this stub never calls.
        ready = true;
        post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!ready) {
            post(() -> listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<Purchase> owned;
        synchronized (BillingClient.class) {
            owned = new ArrayList<>(ProductType.SUBS.equals(params.getProductType()) ? subscriptions : inAppPurchases);
        }
        post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!ready) {
            post(() -> listener.onProductDetailsResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (QueryProductDetailsParams.Product wanted : params.getProductList()) {
                for (ProductDetails details : products) {
                    if (details.getProductId().equals(wanted.getProductId())
                            && details.getProductType().equals(wanted.getProductType())) found.add(details);
                }
            }
        }
        post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    /**
     * The activity is ignored and no purchase screen opens; the real client starts Play's purchase
     * UI on it.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return disconnected();
        BillingResult outcome = result(BillingResponseCode.BILLING_UNAVAILABLE, "No purchase can be made on this device.");
        for (BillingFlowParams.ProductDetailsParams item : params.getProductDetailsParamsList()) {
            if (owned(item.getProductDetails().getProductId())) {
                outcome = result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item already owned.");
            }
        }
        BillingResult delivered = outcome;
        post(() -> purchasesUpdatedListener.onPurchasesUpdated(delivered, null));
        return outcome.getResponseCode() == BillingResponseCode.ITEM_ALREADY_OWNED ? result(BillingResponseCode.OK, "") : outcome;
    }

    /** Removes the owned purchase with this token; a token the store does not hold is ITEM_NOT_OWNED. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        if (!ready) {
            post(() -> listener.onConsumeResponse(disconnected(), token));
            return;
        }
        boolean removed = false;
        synchronized (BillingClient.class) {
            for (List<Purchase> list : List.of(inAppPurchases, subscriptions)) {
                for (Iterator<Purchase> it = list.iterator(); it.hasNext(); ) {
                    if (it.next().getPurchaseToken().equals(token)) {
                        it.remove();
                        removed = true;
                    }
                }
            }
        }
        BillingResult outcome = removed ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.");
        post(() -> listener.onConsumeResponse(outcome, token));
    }

    private static synchronized boolean owned(String productId) {
        for (List<Purchase> list : List.of(inAppPurchases, subscriptions)) {
            for (Purchase purchase : list) {
                if (purchase.getProducts().contains(productId)) return true;
            }
        }
        return false;
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "The billing client is not connected.");
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {}
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {}
    }
}
