/*
 * Sells and redeems Google Play in-app products against the SDK's server. Pay asks the server for
 * an order, queries the product on Play and launches the billing flow. Play answers in
 * onPurchasesUpdated, whose purchases go through deliver: the server checks the purchase under the
 * order, it is consumed, and the game hears of the charge. The product, amount, currency, cpParam
 * and order id are shared fields set by Analysis_ChargeInfo and Pay, so they belong to the latest
 * charge. Channel_Spreads commands look up already-owned purchases to redeem or check them. Init
 * must run before any of these.
 */
package brasaria.android.channels.Google;

import static brasaria.android.pay.Brasaria_Statics.mCallBackListener;

import android.content.Intent;

import com.android.billingclient.api.*;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.ProductType;

import java.util.*;
import java.util.function.BiConsumer;

import org.json.JSONObject;

import brasaria.android.account.Brasaria_Net;
import brasaria.android.pay.Brasaria_Entry_Model;

/** Google Play billing; an owned purchase is delivered as a paid one, under a new server order. */
public class Brasaria_Google_Charging implements BillingClientStateListener, PurchasesUpdatedListener {

    private interface Done {
        void on(int code, String msg);
    }

    private BillingClient mBillingClient;
    /**
     * mProductId starts empty so optString in Analysis_ChargeInfo has a non-null fallback; the
     * other fields stay null until a charge is parsed.
     */
    private String mProductId = "", mAmount, mCurrency, mCpParam, mOrderId;

    public void Init() {
        mBillingClient = BillingClient.newBuilder(Brasaria_Entry_Model.mActivity).setListener(this).enablePendingPurchases().build();
        mBillingClient.startConnection(this);
    }

    public void onBillingSetupFinished(BillingResult result) {
    }

    public void onBillingServiceDisconnected() {
    }

    /** productId defaults to the one "google_product_id" set. */
    public void Analysis_ChargeInfo(JSONObject info) {
        // For example, after google_product_id sets "p1", info such as {"amount":"1.99"} still
        // pays for "p1". A missing amount, currency or cpParam becomes "".
        mProductId = info.optString("productId", mProductId);
        mAmount = info.optString("amount");
        mCurrency = info.optString("currency");
        mCpParam = info.optString("cpParam");
    }

    public boolean Pay() {
        // If createOrder fails, the failure goes straight to chargeEnd, which reports any non-zero
        // code to the game.
        post("createOrder", this::chargeEnd, reply -> {
            mOrderId = reply.optString("orderId");
            QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder().setProductId(mProductId).setProductType(ProductType.INAPP).build();
            mBillingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(List.of(product)).build(), (result, list) -> {
                // An empty product list means Play returned no details for the product; this is
                // reported as ITEM_UNAVAILABLE, with the product id as the message.
                if (list.isEmpty())
                    chargeEnd(BillingResponseCode.ITEM_UNAVAILABLE, mProductId);
                else
                    mBillingClient.launchBillingFlow(Brasaria_Entry_Model.mActivity, BillingFlowParams.newBuilder().setProductDetailsParamsList(List.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(list.get(0)).build())).build());
            });
        }, "productId", mProductId, "amount", mAmount, "currency", mCurrency, "cpParam", mCpParam);
        // Returns true once the request has started; the outcome reaches the game later through
        // the callback listener.
        return true;
    }

    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // USER_CANCELED becomes a cancel, and any other non-OK code a failure with Play's debug
        // message. On OK, each purchase is delivered under the order from the latest Pay.
        if (result.getResponseCode() == BillingResponseCode.USER_CANCELED)
            mCallBackListener.Brasaria_ChargeCancel();
        else if (result.getResponseCode() != BillingResponseCode.OK)
            chargeEnd(result.getResponseCode(), result.getDebugMessage());
        else
            for (Purchase purchase : purchases)
                deliver(purchase, mOrderId, this::chargeEnd, mAmount, mCurrency, mCpParam);
    }

    /** Every delivery: server check (under a new order if orderId is null), consume, charge report, done(0). */
    private void deliver(Purchase purchase, String orderId, Done done, String amount, String currency, String cpParam) {
        // Only the purchase's first product is checked and reported.
        String productId = purchase.getProducts().get(0);
        // A null order id, as passed for owned purchases found by query, first gets a fresh server
        // order. The call then recurses with that id, so the second call takes the checkOrder
        // branch.
        if (orderId == null)
            post("createOrder", done, reply -> deliver(purchase, reply.optString("orderId"), done, amount, currency, cpParam), "productId", productId);
        else
            post("checkOrder", done, reply -> consume(purchase, (result, token) -> {
                // The purchase is consumed only after checkOrder succeeds, and the game hears of
                // the charge from inside the consume callback.
                mCallBackListener.Brasaria_ChargeSuccess(reply.optString("gmbid"), reply.optString("orderId"), productId, amount, currency, cpParam);
                done.on(0, "");
            }), "orderId", orderId, "productId", productId, "purchaseToken", purchase.getPurchaseToken(), "gpOrderId", purchase.getOrderId());
    }

    private void chargeEnd(int code, String msg) {
        // Code 0 means done, so only non-zero codes reach the game as a failure.
        if (code != 0)
            mCallBackListener.Brasaria_ChargeFail(code, msg);
    }

    private void consume(Purchase purchase, ConsumeResponseListener listener) {
        mBillingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), listener);
    }

    /**
     * Every request carries the current user's tokenId, and pairs alternate key and value. For
     * example, ("productId","p1","amount","1.99") yields tokenId, productId p1 and amount 1.99. An
     * odd count runs past the array and throws.
     */
    private static void post(String action, Done fail, Brasaria_Net.Result ok, String... pairs) {
        Map<String, String> body = new HashMap<>();
        body.put("tokenId", Brasaria_Entry_Model.getInstance().userInfo.getUserToken());
        for (int i = 0; i < pairs.length; i += 2)
            body.put(pairs[i], pairs[i + 1]);
        Brasaria_Net.post(action, new JSONObject(body), ok, fail::on);
    }

    /** data[1]: the product id, if any. */
    public void Channel_Spreads(String[] data) {
        String productId = data.length > 1 ? data[1] : null;
        // data[0] picks the command; an unknown command does nothing.
        switch (data[0]) {
            // Without data[1] the default product becomes null.
            case "google_product_id" -> mProductId = productId;
            // Redeems owned purchases as paid ones. The report does nothing, so the game learns
            // the result only through chargeEnd's failure or the charge-success callback.
            case "QueryInventoryPurchase", "CheckGooglePromotionCode" -> owned(productId, (success, msg) -> { }, (purchase, done) -> deliver(purchase, null, this::chargeEnd, "", "", ""));
            // Only checks ownership: each owned purchase reports success without being touched.
            case "CheckGooglePreRegistrationCode" -> owned(productId, mCallBackListener::Brasaria_CheckPreRegistration, (purchase, done) -> done.on(0, ""));
            // Consumes each owned purchase and reports Play's consume code.
            case "ConsumeGooglePreRegistrationCode" -> owned(productId, mCallBackListener::Brasaria_ConsumePreRegistration, (purchase, done) -> consume(purchase, (result, token) -> done.on(result.getResponseCode(), result.getDebugMessage())));
            // Delivers each owned purchase like a paid one, but reports the end to
            // Brasaria_PointsCode instead of chargeEnd.
            case "CheckGooglePointsCode" -> owned(productId, mCallBackListener::Brasaria_PointsCode, (purchase, done) -> deliver(purchase, null, done, "", "", ""));
        }
    }

    /** Each owned purchase (of productId if given; Play owns one at most per product) to action, its ending to report. */
    private void owned(String productId, BiConsumer<Boolean, String> report, BiConsumer<Purchase, Done> action) {
        mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(ProductType.INAPP).build(), (result, purchases) -> {
            // The report gets success as a boolean and a message: "0" on success, otherwise the
            // code in brackets before msg, so code 5 with "x" gives "(5)x".
            Done ending = (code, msg) -> report.accept(code == 0, code == 0 ? "0" : "(" + code + ")" + msg);
            // Copied so removeIf works on a list of its own.
            List<Purchase> owned = new ArrayList<>(purchases);
            // With productId null every owned purchase is kept; otherwise only those listing that
            // product stay.
            owned.removeIf(purchase -> productId != null && !purchase.getProducts().contains(productId));
            // When nothing is owned, ITEM_NOT_OWNED is reported once; several owned purchases each
            // report on their own.
            if (owned.isEmpty())
                ending.on(BillingResponseCode.ITEM_NOT_OWNED, "item not owned");
            for (Purchase purchase : owned)
                action.accept(purchase, ending);
        });
    }

    public void onActivityResultBrasariaPay(int requestCode, int resultCode, Intent data) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void Destroyed() {
        // Ends the billing connection opened in Init.
        mBillingClient.endConnection();
    }
}
