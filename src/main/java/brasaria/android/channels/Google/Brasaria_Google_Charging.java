package brasaria.android.channels.Google;

import android.content.Intent;

import com.android.billingclient.api.*;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.ProductType;

import java.util.*;

import org.json.JSONObject;

import brasaria.android.account.Brasaria_Net;
import brasaria.android.pay.Brasaria_CallBackListener;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_Statics;

/** Google Play billing; an owned purchase is delivered as a paid one, under a new server order. */
public class Brasaria_Google_Charging {

    private interface Done {
        void on(int code, String msg);
    }

    private static final String NOT_OWNED = ending(BillingResponseCode.ITEM_NOT_OWNED, "item not owned");
    private BillingClient mBillingClient;
    private String mProductId = "", mAmount, mCurrency, mCpParam, mOrderId;

    public void Init() {
        mBillingClient = BillingClient.newBuilder(Brasaria_Entry_Model.mActivity).setListener(this::onPurchasesUpdated).enablePendingPurchases().build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            public void onBillingSetupFinished(BillingResult result) {
            }

            public void onBillingServiceDisconnected() {
            }
        });
    }

    /** Keys: productId (else the one set by "google_product_id"), amount, currency, cpParam. */
    public void Analysis_ChargrInfo(JSONObject info) {
        mProductId = info.optString("productId", mProductId);
        mAmount = info.optString("amount");
        mCurrency = info.optString("currency");
        mCpParam = info.optString("cpParam");
    }

    public boolean Pay() {
        post("createOrder", this::chargeEnd, reply -> {
            mOrderId = reply.optString("orderId");
            queryDetails(ProductType.INAPP, List.of(mProductId), (result, list) -> {
                if (list.isEmpty())
                    chargeEnd(BillingResponseCode.ITEM_UNAVAILABLE, mProductId);
                else
                    mBillingClient.launchBillingFlow(Brasaria_Entry_Model.mActivity, BillingFlowParams.newBuilder().setProductDetailsParamsList(List.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(list.get(0)).build())).build());
            });
        }, "productId", mProductId, "amount", mAmount, "currency", mCurrency, "cpParam", mCpParam);
        return true;
    }

    private void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        int code = result.getResponseCode();
        if (code == BillingResponseCode.USER_CANCELED)
            game().Brasaria_ChargeCancel();
        else if (code != BillingResponseCode.OK)
            chargeEnd(code, result.getDebugMessage());
        else
            for (Purchase purchase : purchases)
                deliver(purchase, mOrderId, mAmount, mCurrency, mCpParam, this::chargeEnd);
    }

    /** Server check (under a new order when orderId is null), consume, charge report. */
    private void deliver(Purchase purchase, String orderId, String amount, String currency, String cpParam, Done done) {
        String productId = purchase.getProducts().get(0);
        if (orderId == null)
            post("createOrder", done, reply -> deliver(purchase, reply.optString("orderId"), "", "", "", done), "productId", productId, "amount", "", "currency", "", "cpParam", "");
        else
            post("checkOrder", done, reply -> consume(purchase, (result, token) -> {
                game().Brasaria_ChargeSuccess(reply.optString("gmbid"), reply.optString("orderId"), productId, amount, currency, cpParam);
                done.on(0, "0");
            }), "orderId", orderId, "productId", productId, "purchaseToken", purchase.getPurchaseToken(), "gpOrderId", purchase.getOrderId());
    }

    private void chargeEnd(int code, String msg) {
        if (code != 0)
            game().Brasaria_ChargeFail(code, msg);
    }

    /** The msg of the billing commands' results: "0", or "(code)description". */
    private static String ending(int code, String msg) {
        return code == 0 ? "0" : "(" + code + ")" + msg;
    }

    private static Brasaria_CallBackListener game() {
        return Brasaria_Statics.mCallBackListener;
    }

    private void consume(Purchase purchase, ConsumeResponseListener listener) {
        mBillingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), listener);
    }

    private static void post(String action, Done fail, Brasaria_Net.Result ok, String... pairs) {
        Map<String, String> body = new HashMap<>();
        body.put("tokenId", Brasaria_Entry_Model.getInstance().userInfo.getUserToken());
        for (int i = 0; i < pairs.length; i += 2)
            body.put(pairs[i], pairs[i + 1]);
        Brasaria_Net.post(action, new JSONObject(body), reply -> {
            if (reply.optInt("code", -1) == 0)
                ok.onResult(reply);
            else
                fail.on(reply.optInt("code", -1), reply.optString("msg"));
        });
    }

    private void queryDetails(String type, List<String> productIds, ProductDetailsResponseListener then) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String productId : productIds)
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(type).build());
        mBillingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), then);
    }

    private void queryOwned(String productId, PurchasesResponseListener then) {
        mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(ProductType.INAPP).build(), (result, purchases) -> {
            List<Purchase> owned = new ArrayList<>();
            for (Purchase purchase : purchases)
                if (productId == null || purchase.getProducts().contains(productId))
                    owned.add(purchase);
            then.onQueryPurchasesResponse(result, owned);
        });
    }

    /** data[1]: the product id; product details take every id after data[0]. */
    public void Channel_Spreads(String[] data) {
        String productId = data.length > 1 ? data[1] : null;
        switch (data[0]) {
            case "google_product_id":
                mProductId = productId;
                break;
            case "SkuDetails":
            case "SubsSkuDetails":
                queryDetails(data[0].equals("SkuDetails") ? ProductType.INAPP : ProductType.SUBS, Arrays.asList(data).subList(1, data.length), (result, list) -> {
                });
                break;
            case "QueryInventoryPurchase":
            case "CheckGooglePromotionCode":
                queryOwned(productId, (result, owned) -> {
                    for (Purchase purchase : owned)
                        deliver(purchase, null, null, null, null, this::chargeEnd);
                });
                break;
            case "CheckGooglePreRegistrationCode":
                queryOwned(productId, (result, owned) -> game().Brasaria_CheckPreRegistration(!owned.isEmpty(), owned.isEmpty() ? NOT_OWNED : "0"));
                break;
            case "ConsumeGooglePreRegistrationCode":
                queryOwned(productId, (result, owned) -> {
                    if (owned.isEmpty())
                        game().Brasaria_ConsumePreRegistration(false, NOT_OWNED);
                    else
                        consume(owned.get(0), (consumed, token) -> game().Brasaria_ConsumePreRegistration(consumed.getResponseCode() == 0, ending(consumed.getResponseCode(), consumed.getDebugMessage())));
                });
                break;
            case "CheckGooglePointsCode":
                queryOwned(productId, (result, owned) -> {
                    if (owned.isEmpty())
                        game().Brasaria_PointsCode(false, NOT_OWNED);
                    else
                        deliver(owned.get(0), null, null, null, null, (code, msg) -> game().Brasaria_PointsCode(code == 0, ending(code, msg)));
                });
                break;
        }
    }

    public void onActivityResultBrasariaPay(int requestCode, int resultCode, Intent data) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void Destroyed() {
        mBillingClient.endConnection();
    }
}
