package com.facebook;

// SKELETON: replace with the real implementation
public class FacebookSdk {
    public static void sdkInitialize(android.content.Context context) {}
}
