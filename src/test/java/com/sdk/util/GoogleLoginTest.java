package com.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.PlayGames;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import brasaria.android.channels.FB_Play.Brasaria_GoogleFb_Charging;
import brasaria.android.pay.Brasaria_Entry;
import brasaria.android.pay.Brasaria_Statics;

/** Google sign-in, Play Games binding and review, with the stand-ins' device account and player. */
public class GoogleLoginTest extends GameTestBase {
    private final String mId = "g" + System.nanoTime();

    @After
    public void clearDevice() {
        GoogleSignIn.setDeviceAccount(null, null);
        PlayGames.setDevicePlayer(null);
    }

    private String googleLogin(String id) {
        GoogleSignIn.setDeviceAccount(id, "Gail");
        SDKUtils.channelSpreads("Sea_GoogleLogin");
        returnActivityResult(Activity.RESULT_OK, null);
        return awaitEvent(Brasaria_Entry.LoginFlag == 1 ? "SDK_SWITCH_USER_SUCCESS" : "SDK_LOGIN_SUCCESS");
    }

    private static JSONObject state(String part) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:18600/sdk/state.do").openStream()) {
            return new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject(part);
        }
    }

    @Test
    public void loginThenSwitchFromDialog() {
        assertEquals("SDK_LOGIN_SUCCESS " + Brasaria_Statics.base64encode(mId) + "|" + Brasaria_Statics.base64encode("Gail"), googleLogin(mId));
        Brasaria_Entry.LoginFlag = 1;
        googleLogin(mId + "b");
    }

    @Test
    public void noDeviceAccountFails() {
        SDKUtils.channelSpreads("Sea_GoogleLogin");
        returnActivityResult(Activity.RESULT_OK, null);
        awaitEvent("SDK_LOGIN_FAIL");
    }

    @Test
    public void logoutSignsOutOfGoogle() {
        googleLogin(mId);
        SDKUtils.logout();
        awaitEvent("SDK_LOGOUT_SUCCESS");
        assertEquals(0, game.getSharedPreferences("sea_google", 0).getInt("sea_google", -1));
    }

    /** An account login binds the device's player; at the next start, login takes the fast path. */
    @Test
    public void boundPlayerTakesFastPath() throws Exception {
        createAccount(mId, "pw1");
        PlayGames.setDevicePlayer(mId);
        startGame();
        idle();
        SDKUtils.login();
        click(dialog(), "brasaria_account_login");
        Dialog form = dialog();
        type(form, "brasaria_login_usertext", mId);
        type(form, "brasaria_login_pwd", "pw1");
        click(form, "brasaria_login_enter");
        awaitEvent("SDK_LOGIN_SUCCESS");
        String user = state("players").getString(mId);
        int beats = state("heartbeats").optInt(user), stats = state("statistics").optInt(user);

        startGame();
        for (int i = 0; i < 50 && Brasaria_GoogleFb_Charging.isPgsBind == 0; i++)
            idle();
        int shown = ShadowDialog.getShownDialogs().size();
        SDKUtils.login();
        awaitEvent("SDK_LOGIN_SUCCESS");
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        for (int i = 0; i < 50 && state("heartbeats").optInt(user) + state("statistics").optInt(user) < beats + stats + 2; i++)
            idle();
        assertTrue(state("heartbeats").optInt(user) > beats && state("statistics").optInt(user) > stats);
    }

    @Test
    public void achievementsAndReviewOpenTheirScreens() {
        PlayGames.setDevicePlayer(mId);
        SDKUtils.channelSpreads("GoogleAchievementsShow");
        idle();
        assertEquals("com.google.stub.ACHIEVEMENTS", shadowOf(game).getNextStartedActivityForResult().intent.getAction());
        SDKUtils.channelSpreads("showAppReview");
        idle();
        assertEquals("com.google.stub.REVIEW", shadowOf(game).getNextStartedActivity().getAction());
    }
}
