// Stand-in for the Facebook SDK's LoginManager: signs in the account put on the device with setDeviceAccount (null: none).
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
    private static AccessToken sDeviceToken;
    private static Profile sDeviceProfile;

    public static void setDeviceAccount(String userId, String name) {
        sDeviceToken = userId == null ? null : new AccessToken("fbtoken." + userId, userId);
        sDeviceProfile = new Profile(name);
    }

    public static LoginManager getInstance() { return sInstance; }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(0xFB01, resultCode -> {
            if (resultCode != Activity.RESULT_OK)
                callback.onCancel();
            else if (sDeviceToken == null)
                callback.onError(new FacebookException("No Facebook account on this device"));
            else {
                AccessToken.setCurrentAccessToken(sDeviceToken);
                Profile.setCurrentProfile(sDeviceProfile);
                callback.onSuccess(new LoginResult());
            }
        });
    }

    /**
     * The permissions are ignored here, while the SDK asks the user to grant them.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent("com.facebook.stub.LOGIN"), 0xFB01);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
