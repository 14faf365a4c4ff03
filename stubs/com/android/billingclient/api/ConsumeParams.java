// Stand-in for Play Billing's ConsumeParams.
package com.android.billingclient.api;

public class ConsumeParams {
    String mPurchaseToken;

    public static ConsumeParams newBuilder() { return new ConsumeParams(); }
    public ConsumeParams setPurchaseToken(String purchaseToken) { mPurchaseToken = purchaseToken; return this; }
    /**
     * Skips Play Billing's missing-token check.
     */
    public ConsumeParams build() { return this; }
}
