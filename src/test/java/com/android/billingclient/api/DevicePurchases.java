package com.android.billingclient.api;

/** Puts a purchase on the stand-in's device: a promotion code's, or the next billing flow's for its product. */
public class DevicePurchases {
    public static void put(String productId, String orderId, String purchaseToken) {
        BillingClient.sOwned.add(new Purchase(productId, orderId, purchaseToken));
    }
}
