package com.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.sdk.example.GameActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import brasaria.android.info.Brasaria_UserInfo;
import brasaria.android.pay.Brasaria_Entry_Model;

/** The account dialogs, driven as the player does, against the stub server. */
public class AccountDialogTest extends GameTestBase {

    /** Waits for the latest dialog to show the view idName. */
    private static Dialog await(String idName) {
        for (int i = 0; i < 40; i++) {
            Dialog d = dialog();
            if (d != null && d.isShowing() && view(d, idName) != null)
                return d;
        }
        fail("no dialog with " + idName);
        return null;
    }

    private String string(String name) {
        return game.getString(game.getResources().getIdentifier(name, "string", game.getPackageName()));
    }

    private String url() {
        return shadowOf((WebView) view(await("brasaria_webview_web"), "brasaria_webview_web")).getLastLoadedUrl();
    }

    private void awaitToast(String name) {
        for (int i = 0; i < 40 && !string(name).equals(ShadowToast.getTextOfLatestToast()); i++)
            idle();
        assertEquals(string(name), ShadowToast.getTextOfLatestToast());
    }

    /** A new account logs in through the login dialog. */
    private void loginNewAccount(String name) throws Exception {
        createAccount(name, "pw1");
        SDKUtils.login();
        click(await("brasaria_account_login"), "brasaria_account_login");
        Dialog form = await("brasaria_login_findpwd");
        type(form, "brasaria_login_usertext", name);
        type(form, "brasaria_login_pwd", "pw1");
        click(form, "brasaria_login_enter");
        awaitEvent("SDK_LOGIN_SUCCESS");
    }

    /** Logout, then login opens the switch dialog with the saved account. */
    private Dialog savedAccountInSwitchDialog(String name) throws Exception {
        loginNewAccount(name);
        SDKUtils.logout();
        SDKUtils.login();
        return await("brasaria_sea_switch_enter");
    }

    private Dialog touristBindDialog() {
        SDKUtils.login();
        click(await("brasaria_account_tourist"), "brasaria_account_tourist");
        return await("brasaria_bind_later");
    }

    @Test
    public void firstLaunchTouristLogin() {
        click(touristBindDialog(), "brasaria_bind_later");
        awaitEvent("SDK_LOGIN_SUCCESS");
        assertEquals(1, Brasaria_UserInfo.getUserInfoList(game, false, false).get(0).getUserType());
    }

    @Test
    public void savedAccountLogsInAgainWithoutDialog() throws Exception {
        loginNewAccount("acc" + System.nanoTime());
        GameActivity.events.clear();
        SDKUtils.login();
        awaitEvent("SDK_LOGIN_SUCCESS");
    }

    @Test
    public void forgotPasswordPageReopensFilledLoginForm() {
        SDKUtils.login();
        click(await("brasaria_account_login"), "brasaria_account_login");
        Dialog form = await("brasaria_login_findpwd");
        type(form, "brasaria_login_usertext", "bob");
        click(form, "brasaria_login_findpwd");
        assertEquals("http://127.0.0.1:18600/sdk/forgetPwd.do?jsonStr={\"uname\":\"Ym9i\"}", url());
        click(dialog(), "brasaria_webview_close");
        assertEquals("bob", ((TextView) view(await("brasaria_login_findpwd"), "brasaria_login_usertext")).getText().toString());
    }

    @Test
    public void switchDialogLogsSavedAccountIn() throws Exception {
        String name = "acc" + System.nanoTime();
        Dialog sw = savedAccountInSwitchDialog(name);
        assertEquals(name, ((TextView) view(sw, "brasaria_switchdialog_usertext")).getText().toString());
        click(sw, "brasaria_sea_switch_enter");
        awaitEvent("SDK_SWITCH_USER_SUCCESS");
    }

    @Test
    public void switchDialogDeletesAfterConfirm() throws Exception {
        Dialog sw = savedAccountInSwitchDialog("acc" + System.nanoTime());
        click(sw, "brasaria_switchdialog_input_pull");
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.getAdapter().getView(0, null, list).findViewById(game.getResources().getIdentifier("brasaria_listitem_delete", "id", game.getPackageName())).performClick();
        click(await("brasaria_tip_confirm"), "brasaria_tip_confirm");
        assertTrue(Brasaria_UserInfo.getUserInfoList(game, false, false).isEmpty());
        await("brasaria_account_tourist");
    }

    @Test
    public void emptyPasswordToastThenNewUserDialogLogsIn() throws Exception {
        String name = "acc" + System.nanoTime();
        Dialog sw = savedAccountInSwitchDialog(name);
        type(sw, "brasaria_switchdialog_pwd", "");
        click(sw, "brasaria_sea_switch_enter");
        awaitToast("brasaria_dialog_login_up_error");
        Dialog form = await("brasaria_login_enter");
        type(form, "brasaria_login_usertext", name);
        type(form, "brasaria_login_pwd", "pw1");
        click(form, "brasaria_login_enter");
        awaitEvent("SDK_SWITCH_USER_SUCCESS");
    }

    @Test
    public void userCenterLoadsWithToken() throws Exception {
        loginNewAccount("acc" + System.nanoTime());
        SDKUtils.userCenter();
        String token = Brasaria_Entry_Model.getInstance().userInfo.getUserToken();
        assertEquals("http://127.0.0.1:18600/sdk/index.do?jsonStr={\"tokenId\":\"" + token + "\"}", url());
    }

    @Test
    public void bindWithUnknownTokenShows1004() {
        Dialog bind = touristBindDialog();
        Brasaria_Entry_Model.getInstance().userInfo.setUserToken("unknown");
        type(bind, "brasaria_bind_usertext", "acc" + System.nanoTime());
        type(bind, "brasaria_bind_pwd", "pw1");
        click(bind, "brasaria_bind_enter");
        awaitToast("brasaria_ucenter_status_1004");
        assertTrue(bind.isShowing());
    }

    @Test
    public void exitConfirmFinishesTheGame() {
        SDKUtils.exit();
        click(await("brasaria_tip_confirm"), "brasaria_tip_confirm");
        assertTrue(game.isFinishing());
    }

    @Test
    public void userAgreementOpensProtocolPage() {
        SDKUtils.openUserAgreement();
        assertEquals("http://127.0.0.1:18600/sdk/toProtocol.do", url());
    }
}
