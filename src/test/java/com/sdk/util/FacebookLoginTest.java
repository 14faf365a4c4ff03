/*
 * Runs the Facebook channel's login and share flows. Each activity the SDK starts is answered with
 * a chosen result, and the outcome is read from GameActivity's events and from the "sea_google"
 * preference, which reads as -1 when unset.
 */
package com.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.util.Base64;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FacebookLoginTest extends GameTestBase {

    private int savedType() {
        return game.getSharedPreferences("sea_google", 0).getInt("sea_google", -1);
    }

    @Test
    public void cancelAndNoAccountFailThenLoginAndLogout() throws Exception {
        LoginManager.setDeviceAccount(null, null);
        SDKUtils.channelSpreads("Login");
        returnActivityResult(Activity.RESULT_CANCELED, null);
        awaitEvent("SDK_LOGIN_CANCEL");
        SDKUtils.channelSpreads("Login");
        // With no device account, an OK result is still expected to fail with code 10 and to leave
        // no access token.
        returnActivityResult(Activity.RESULT_OK, null);
        awaitEvent("SDK_LOGIN_FAIL 10|");
        assertNull(AccessToken.getCurrentAccessToken());

        String uid = "fb" + System.nanoTime();
        LoginManager.setDeviceAccount(uid, "Fay");
        SDKUtils.channelSpreads("Login");
        returnActivityResult(Activity.RESULT_OK, null);
        // The bind dialog may not exist yet, so this idles up to 50 times until a dialog appears.
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++)
            idle();
        click(ShadowDialog.getLatestDialog(), "brasaria_bind_later");
        // The second |-separated field of the success event is Base64 JSON describing the user;
        // flag 0 is Base64.DEFAULT.
        JSONObject user = new JSONObject(new String(Base64.decode(awaitEvent("SDK_LOGIN_SUCCESS").split("\\|")[1], 0)));
        assertEquals("0231", user.getString("loginType"));
        assertEquals(uid, user.getString("userPlatformId"));
        assertEquals(1, savedType());
        SDKUtils.logout();
        awaitEvent("SDK_LOGOUT_SUCCESS");
        assertNull(AccessToken.getCurrentAccessToken());
        assertEquals(0, savedType());
    }

    @Test
    public void shareReportsItsResult() {
        SDKUtils.share(0, "", "", "https://example.com/game", "");
        returnActivityResult(Activity.RESULT_OK, null);
        awaitEvent("SDK_SHARE_SUCCESS");
        SDKUtils.share(0, "", "", "https://example.com/game", "");
        returnActivityResult(Activity.RESULT_CANCELED, null);
        awaitEvent("SDK_SHARE_CANCEL");
    }
}
