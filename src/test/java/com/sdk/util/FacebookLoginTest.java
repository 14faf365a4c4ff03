package com.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Facebook login, logout and share, with the stand-in's device account (LoginManager.setDeviceAccount). */
public class FacebookLoginTest extends GameTestBase {
    private final String mUid = "fb" + System.nanoTime();

    @After
    public void clearDevice() {
        LoginManager.setDeviceAccount(null, null, null);
    }

    private int savedType() {
        return game.getSharedPreferences("sea_google", 0).getInt("sea_google", -1);
    }

    /** Signs in from the game's "Login"; the first Facebook login shows the bind prompt: "later". */
    private String facebookLogin() {
        LoginManager.setDeviceAccount(mUid, "fbtoken", "Fay");
        SDKUtils.channelSpreads("Login");
        returnActivityResult(Activity.RESULT_OK, null);
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++)
            idle();
        click(ShadowDialog.getLatestDialog(), "brasaria_bind_later");
        return awaitEvent("SDK_LOGIN_SUCCESS");
    }

    @Test
    public void deviceAccountLogsInThroughServerAuth() throws Exception {
        JSONObject user = new JSONObject(new String(Base64.decode(facebookLogin().split("\\|")[1], 0)));
        assertEquals("0231", user.getString("loginType"));
        assertEquals(mUid, user.getString("userPlatformId"));
        assertEquals(1, savedType());
    }

    @Test
    public void cancelAndNoDeviceAccountReachTheGame() {
        SDKUtils.channelSpreads("Login");
        returnActivityResult(Activity.RESULT_CANCELED, null);
        awaitEvent("SDK_LOGIN_CANCEL");
        SDKUtils.channelSpreads("Login");
        returnActivityResult(Activity.RESULT_OK, null);
        assertTrue(awaitEvent("SDK_LOGIN_FAIL").startsWith("SDK_LOGIN_FAIL 10|"));
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void logoutSignsOutOfFacebook() {
        facebookLogin();
        SDKUtils.logout();
        awaitEvent("SDK_LOGOUT_SUCCESS");
        assertNull(AccessToken.getCurrentAccessToken());
        assertEquals(0, savedType());
    }

    @Test
    public void shareReportsItsResult() {
        SDKUtils.share(0, "Come play", "", "https://example.com/game", "");
        returnActivityResult(Activity.RESULT_OK, null);
        awaitEvent("SDK_SHARE_SUCCESS");
        SDKUtils.share(0, "Come play", "", "https://example.com/game", "");
        returnActivityResult(Activity.RESULT_CANCELED, null);
        awaitEvent("SDK_SHARE_CANCEL");
    }
}
