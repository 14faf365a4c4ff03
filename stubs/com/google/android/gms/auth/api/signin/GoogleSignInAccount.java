// Stand-in for Google sign-in's GoogleSignInAccount.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String mId, mDisplayName;

    GoogleSignInAccount(String id, String displayName) { mId = id; mDisplayName = displayName; }

    public String getId() { return mId; }
    public String getDisplayName() { return mDisplayName; }
    /**
     * Never null here; the real account has no ID token unless requestIdToken was set.
     */
    public String getIdToken() { return "idtoken." + mId; }
}
