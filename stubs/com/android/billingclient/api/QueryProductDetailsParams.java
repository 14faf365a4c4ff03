// Stand-in for Play Billing's QueryProductDetailsParams; each product asked for is found, as its own details.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {
    List<Product> mProducts;

    public static QueryProductDetailsParams newBuilder() { return new QueryProductDetailsParams(); }
    public QueryProductDetailsParams setProductList(List<Product> products) { mProducts = products; return this; }
    public QueryProductDetailsParams build() { return this; }

    public static class Product extends ProductDetails {
        public static Product newBuilder() { return new Product(); }
        public Product setProductId(String productId) { mProductId = productId; return this; }
        /**
         * This stub drops the type, which Play Billing keeps with each product.
         */
        public Product setProductType(String productType) { return this; }
        public Product build() { return this; }
    }
}
