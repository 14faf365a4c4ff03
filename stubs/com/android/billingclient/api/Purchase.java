// Stand-in for Play Billing's Purchase.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    final String mProductId, mOrderId, mPurchaseToken;

    Purchase(String productId, String orderId, String purchaseToken) {
        mProductId = productId;
        mOrderId = orderId;
        mPurchaseToken = purchaseToken;
    }

    public List<String> getProducts() { return List.of(mProductId); }
    public String getOrderId() { return mOrderId; }
    public String getPurchaseToken() { return mPurchaseToken; }
}
