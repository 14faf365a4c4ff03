// Stand-in for Play Billing's ProductDetails.
package com.android.billingclient.api;

public class ProductDetails {
    String mProductId;
}
