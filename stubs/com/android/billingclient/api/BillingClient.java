// Stand-in for Play Billing's BillingClient: answers "not paid"; only a helper among the tests puts purchases in sOwned.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.*;

public class BillingClient {
    public interface ProductType { String INAPP = "inapp"; }
    public interface BillingResponseCode { int OK = 0, USER_CANCELED = 1, ITEM_UNAVAILABLE = 4, ITEM_NOT_OWNED = 8; }

    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK);
    static final List<Purchase> sOwned = new ArrayList<>();
    private PurchasesUpdatedListener mListener;

    public static BillingClient newBuilder(Context context) { return new BillingClient(); }
    public BillingClient setListener(PurchasesUpdatedListener listener) { mListener = listener; return this; }
    public BillingClient enablePendingPurchases() { return this; }
    public BillingClient build() { return this; }
    /**
     * This stub never calls the listener, whereas Play Billing reports onBillingSetupFinished once
     * it connects.
     */
    public void startConnection(BillingClientStateListener listener) { }
    public void endConnection() { }

    private static void post(Runnable answer) { new Handler(Looper.getMainLooper()).post(answer); }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        post(() -> listener.onProductDetailsResponse(OK, new ArrayList<>(params.mProducts)));
    }

    /**
     * Shows no purchase screen in this stub. It answers at once with the owned purchases of the
     * product, or USER_CANCELED if there are none.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> bought = new ArrayList<>(sOwned);
        bought.removeIf(purchase -> !purchase.mProductId.equals(params.mProductId));
        post(() -> mListener.onPurchasesUpdated(bought.isEmpty() ? new BillingResult(BillingResponseCode.USER_CANCELED) : OK, bought));
        return OK;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> owned = List.copyOf(sOwned);
        post(() -> listener.onQueryPurchasesResponse(OK, owned));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        boolean owned = sOwned.removeIf(purchase -> purchase.mPurchaseToken.equals(params.mPurchaseToken));
        post(() -> listener.onConsumeResponse(owned ? OK : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED), params.mPurchaseToken));
    }
}
