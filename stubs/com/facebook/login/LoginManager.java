// Stand-in for the Facebook SDK's LoginManager: signs in the Facebook account put on the device with setDeviceAccount.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager sInstance = new LoginManager();
    private static String[] sDeviceAccount;

    /** null: no Facebook account on the device. */
    public static void setDeviceAccount(String userId, String token, String name) {
        sDeviceAccount = userId == null ? null : new String[]{userId, token, name};
    }

    public static LoginManager getInstance() {
        return sInstance;
    }

    /** A result other than RESULT_OK: cancel; no account on the device: error. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(0xFB01, resultCode -> {
            if (resultCode != Activity.RESULT_OK) {
                callback.onCancel();
            } else if (sDeviceAccount == null) {
                callback.onError(new FacebookException("No Facebook account on this device"));
            } else {
                AccessToken.setCurrentAccessToken(new AccessToken(sDeviceAccount[1], sDeviceAccount[0]));
                Profile.setCurrentProfile(new Profile(sDeviceAccount[2]));
                callback.onSuccess(new LoginResult(AccessToken.getCurrentAccessToken()));
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent("com.facebook.stub.LOGIN"), 0xFB01);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
