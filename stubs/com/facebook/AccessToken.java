package com.facebook;

// SKELETON: replace with the real implementation
public class AccessToken {
    public static AccessToken getCurrentAccessToken() { return null; }
    public String getUserId() { return null; }
    public String getToken() { return null; }
}
