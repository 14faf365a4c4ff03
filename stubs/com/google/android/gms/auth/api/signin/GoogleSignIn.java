// Stand-in for Google sign-in's GoogleSignIn: signs in the Google account put on the device with setDeviceAccount (null: none).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    private static GoogleSignInAccount sDeviceAccount;

    public static void setDeviceAccount(String id, String name) {
        sDeviceAccount = id == null ? null : new GoogleSignInAccount(id, name);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) { return new GoogleSignInClient(); }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return new Task<>(sDeviceAccount, sDeviceAccount == null ? new Exception("12501: sign-in cancelled") : null);
    }
}
