// Stand-in for Play Billing's BillingClient: answers "not paid" unless a test's own call sets a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_NOT_OWNED = 8;
    }

    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK);
    private static Purchase sNextPurchase;
    private static final List<Purchase> sOwned = new ArrayList<>();
    private PurchasesUpdatedListener mListener;

    /** Test hook: the next billing flow for productId completes with this purchase. */
    public static void setTestPurchase(String productId, String orderId, String purchaseToken) {
        sNextPurchase = new Purchase(productId, orderId, purchaseToken);
    }

    /** Test hook: an owned purchase, not yet consumed (as a promotion code leaves one). */
    public static void addOwnedPurchase(String productId, String orderId, String purchaseToken) {
        sOwned.add(new Purchase(productId, orderId, purchaseToken));
    }

    public static BillingClient newBuilder(Context context) {
        return new BillingClient();
    }

    public BillingClient setListener(PurchasesUpdatedListener listener) {
        mListener = listener;
        return this;
    }

    public BillingClient enablePendingPurchases() {
        return this;
    }

    public BillingClient build() {
        return this;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void startConnection(BillingClientStateListener listener) {
        post(() -> listener.onBillingSetupFinished(OK));
    }

    public void endConnection() {
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.mProducts)
            details.add(new ProductDetails(product.mProductId));
        post(() -> listener.onProductDetailsResponse(OK, details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = sNextPurchase;
        if (purchase == null || !purchase.getProducts().contains(params.mProductId)) {
            post(() -> mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
            return OK;
        }
        sNextPurchase = null;
        sOwned.add(purchase);
        post(() -> mListener.onPurchasesUpdated(OK, List.of(purchase)));
        return OK;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> owned = new ArrayList<>(sOwned);
        post(() -> listener.onQueryPurchasesResponse(OK, owned));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        boolean owned = sOwned.removeIf(purchase -> purchase.getPurchaseToken().equals(params.mPurchaseToken));
        post(() -> listener.onConsumeResponse(new BillingResult(owned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED), params.mPurchaseToken));
    }
}
