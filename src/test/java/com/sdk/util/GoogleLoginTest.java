/*
 * Runs Google sign-in and Play Games through stub SDKs. Their device account and player are
 * static, so clearDevice resets both after each test. googleLogin sets the device account, asks
 * the channel to log in and answers the sign-in screen with OK. state reads a value from the
 * server by part and key and gives an empty string when the key is absent.
 */
package com.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.PlayGames;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import brasaria.android.account.Brasaria_Net;
import brasaria.android.channels.FB_Play.Brasaria_GoogleFb_Charging;
import brasaria.android.pay.Brasaria_Entry;
import brasaria.android.pay.Brasaria_Statics;

public class GoogleLoginTest extends GameTestBase {
    private final String mId = "g" + System.nanoTime();

    @After
    public void clearDevice() {
        GoogleSignIn.setDeviceAccount(null, null);
        PlayGames.setDevicePlayer(null);
    }

    private void googleLogin(String id) {
        GoogleSignIn.setDeviceAccount(id, "Gail");
        SDKUtils.channelSpreads("Sea_GoogleLogin");
        returnActivityResult(Activity.RESULT_OK, null);
    }

    private static String state(String part, String key) throws Exception {
        return Brasaria_Net.post("state", new JSONObject()).getJSONObject(part).optString(key);
    }

    @Test
    public void noAccountFailsThenLoginSwitchAndLogout() {
        googleLogin(null);
        awaitEvent("SDK_LOGIN_FAIL");
        googleLogin(mId);
        awaitEvent("SDK_LOGIN_SUCCESS " + Brasaria_Statics.base64encode(mId) + "|" + Brasaria_Statics.base64encode("Gail"));
        // With LoginFlag set to 1, the next Google login counts as a switch and reports
        // SDK_SWITCH_USER_SUCCESS.
        Brasaria_Entry.LoginFlag = 1;
        googleLogin(mId + "b");
        awaitEvent("SDK_SWITCH_USER_SUCCESS");
        SDKUtils.logout();
        awaitEvent("SDK_LOGOUT_SUCCESS");
        assertEquals(0, game.getSharedPreferences("sea_google", 0).getInt("sea_google", -1));
    }

    /** An account login binds the device's player; at the next start, login takes the fast path. */
    @Test
    public void boundPlayerTakesFastPath() throws Exception {
        createAccount(mId, "pw1");
        PlayGames.setDevicePlayer(mId);
        // Starts the game a second time, after the @Before start, so the SDK starts with the
        // device player already set.
        startGame();
        idle();
        SDKUtils.login();
        click(dialog(), "brasaria_account_login");
        Dialog form = dialog();
        type(form, "brasaria_login_usertext", mId);
        type(form, "brasaria_login_pwd", "pw1");
        click(form, "brasaria_login_enter");
        awaitEvent("SDK_LOGIN_SUCCESS");
        // Records the player's user and that user's heartbeat and statistics values before the
        // next start.
        String user = state("players", mId), beats = state("heartbeats", user), stats = state("statistics", user);

        startGame();
        // Waits up to 50 idles for the new start to set isPgsBind.
        for (int i = 0; i < 50 && Brasaria_GoogleFb_Charging.isPgsBind == 0; i++)
            idle();
        int shown = ShadowDialog.getShownDialogs().size();
        SDKUtils.login();
        awaitEvent("SDK_LOGIN_SUCCESS");
        // The dialog count is unchanged, so this login finished without showing any dialog.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        boolean counted = false;
        // The loop condition assigns counted. It becomes true only when both the heartbeat value
        // and the statistics value differ from the recorded ones, and both are fetched again every
        // round.
        for (int i = 0; i < 50 && !(counted = !beats.equals(state("heartbeats", user)) && !stats.equals(state("statistics", user))); i++)
            idle();
        assertTrue(counted);
    }

    @Test
    public void achievementsAndReviewOpenTheirScreens() {
        PlayGames.setDevicePlayer(mId);
        SDKUtils.channelSpreads("GoogleAchievementsShow");
        idle();
        assertEquals("com.google.stub.ACHIEVEMENTS", shadowOf(game).getNextStartedActivityForResult().intent.getAction());
        SDKUtils.channelSpreads("showAppReview");
        idle();
        // The review screen is started without asking for a result, unlike the achievements
        // screen.
        assertEquals("com.google.stub.REVIEW", shadowOf(game).getNextStartedActivity().getAction());
    }
}
