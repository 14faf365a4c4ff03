// Stand-in for the Facebook SDK's AccessToken.
package com.facebook;

public class AccessToken {
    private static AccessToken sCurrent;
    private final String mToken, mUserId;

    public AccessToken(String token, String userId) { mToken = token; mUserId = userId; }
    public static AccessToken getCurrentAccessToken() { return sCurrent; }
    /**
     * Memory only; the SDK also persists it.
     */
    public static void setCurrentAccessToken(AccessToken token) { sCurrent = token; }
    public String getUserId() { return mUserId; }
    public String getToken() { return mToken; }
}
