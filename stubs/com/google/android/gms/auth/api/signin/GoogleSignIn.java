// Stand-in for Google sign-in's GoogleSignIn: signs in the Google account put on the device with setDeviceAccount.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    private static String[] sDeviceAccount;

    /** null: no Google account on the device. */
    public static void setDeviceAccount(String id, String name) {
        sDeviceAccount = id == null ? null : new String[]{id, name};
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (sDeviceAccount == null)
            return new Task<>(null, new Exception("12501: sign-in cancelled"));
        return new Task<>(new GoogleSignInAccount(sDeviceAccount[0], sDeviceAccount[1]), null);
    }
}
