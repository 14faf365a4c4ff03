// Stand-in for Play Billing's BillingFlowParams.
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {
    String mProductId;

    public static BillingFlowParams newBuilder() { return new BillingFlowParams(); }
    /**
     * Keeps only the first entry's product id; Play Billing keeps the whole list.
     */
    public BillingFlowParams setProductDetailsParamsList(List<ProductDetailsParams> list) { mProductId = list.get(0).mDetails.mProductId; return this; }
    public BillingFlowParams build() { return this; }

    public static class ProductDetailsParams {
        ProductDetails mDetails;

        public static ProductDetailsParams newBuilder() { return new ProductDetailsParams(); }
        public ProductDetailsParams setProductDetails(ProductDetails details) { mDetails = details; return this; }
        public ProductDetailsParams build() { return this; }
    }
}
