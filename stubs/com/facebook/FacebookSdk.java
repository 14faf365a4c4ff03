// Stand-in for the Facebook SDK's FacebookSdk.
package com.facebook;

public class FacebookSdk {
    public static void sdkInitialize(android.content.Context context) { }
}
