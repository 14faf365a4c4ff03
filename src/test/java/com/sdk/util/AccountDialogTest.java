/*
 * Drives the account dialogs as a player would. Each flow starts through SDKUtils, finds views by
 * their resource-id name, types into them and clicks them, then checks the dialogs, toasts, web
 * pages, saved users and the events that GameActivity records. The helpers build on each other:
 * loginForm opens the chooser and then its name-and-password form, logIn fills and submits that
 * form, and loginNewAccount first creates the account on the server so that the login can succeed.
 * Only the latest dialog is looked at, so each step first waits for the view it needs.
 */
package com.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.sdk.example.GameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import brasaria.android.channels.sea.account.Brasaria_Account_Sea_Account;
import brasaria.android.info.Brasaria_UserInfo;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;

public class AccountDialogTest extends GameTestBase {
    /**
     * JUnit makes a new instance for each test, so each test gets its own account name and never
     * reuses an account made by an earlier test.
     */
    private final String mName = "acc" + System.nanoTime();

    /**
     * Tries up to 40 times, and each dialog() call idles about 240 ms, so this waits roughly 10 s.
     * A dialog counts only if it is the latest one, is showing and holds the view. That check
     * skips a dismissed dialog that is still the latest.
     */
    private Dialog await(String idName) {
        for (int i = 0; i < 40; i++) {
            Dialog d = dialog();
            if (d != null && d.isShowing() && view(d, idName) != null)
                return d;
        }
        throw new AssertionError(idName);
    }

    private void tap(String idName) {
        click(await(idName), idName);
    }

    /**
     * The web view's last URL must be the server that GameTestBase starts on port 18600, followed
     * by the page.
     */
    private void assertPage(String page) {
        assertEquals("http://127.0.0.1:18600/sdk/" + page, shadowOf((WebView) view(await("brasaria_webview_web"), "brasaria_webview_web")).getLastLoadedUrl());
    }

    /**
     * The expected text is the SDK's string resource with that name. Polling stops as soon as the
     * latest toast matches, and the final assert reports any mismatch.
     */
    private void awaitToast(String name) {
        String text = Brasaria_GetResId.GetString(game, name);
        for (int i = 0; i < 40 && !text.equals(ShadowToast.getTextOfLatestToast()); i++)
            idle();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private Dialog loginForm() {
        SDKUtils.login();
        tap("brasaria_account_login");
        return await("brasaria_login_findpwd");
    }

    private void logIn(Dialog form) {
        type(form, "brasaria_login_usertext", mName);
        type(form, "brasaria_login_pwd", "pw1");
        click(form, "brasaria_login_enter");
    }

    private void loginNewAccount() throws Exception {
        createAccount(mName, "pw1");
        logIn(loginForm());
        awaitEvent("SDK_LOGIN_SUCCESS");
    }

    /**
     * A login saves the account, so logging in again after logout shows the switch dialog instead
     * of the chooser.
     */
    private Dialog savedAccountInSwitchDialog() throws Exception {
        loginNewAccount();
        SDKUtils.logout();
        SDKUtils.login();
        return await("brasaria_sea_switch_enter");
    }

    private ListView popupList() {
        return (ListView) shadowOf(game.getApplication()).getLatestPopupWindow().getContentView();
    }

    private Dialog touristBindDialog() {
        SDKUtils.login();
        tap("brasaria_account_tourist");
        return await("brasaria_bind_later");
    }

    @Test
    public void firstLaunchTouristLogin() {
        click(touristBindDialog(), "brasaria_bind_later");
        awaitEvent("SDK_LOGIN_SUCCESS");
        assertEquals(1, Brasaria_UserInfo.getUserInfoList(game, false, false).get(0).getUserType());
    }

    @Test
    public void forgotPasswordPageReopensFilledLoginForm() {
        Dialog form = loginForm();
        type(form, "brasaria_login_usertext", "bob");
        click(form, "brasaria_login_findpwd");
        // The typed name arrives as URL-encoded {"uname":"Ym9i"}, where Ym9i is the Base64 of bob.
        assertPage("forgetPwd.do?jsonStr=%7B%22uname%22%3A%22Ym9i%22%7D");
        click(dialog(), "brasaria_webview_close");
        assertEquals("bob", ((TextView) view(await("brasaria_login_findpwd"), "brasaria_login_usertext")).getText().toString());
    }

    @Test
    public void pickedAccountLogsInAfterTouristLoginFails() throws Exception {
        loginNewAccount();
        Brasaria_Account_Sea_Account.getInstance().Login_Show();
        tap("brasaria_account_tourist");
        tap("brasaria_bind_later");
        SDKUtils.switchAccount();
        Dialog sw = await("brasaria_sea_switch_enter");
        Brasaria_Entry_Model model = Brasaria_Entry_Model.getInstance();
        var init = model.netInitData;
        // The first enter click, made with netInitData cleared, is expected to fail. Restoring
        // netInitData before the second click lets the later login go through.
        model.netInitData = null;
        click(sw, "brasaria_sea_switch_enter");
        model.netInitData = init;
        click(sw, "brasaria_switchdialog_input_pull");
        // Clicks position 1 in the newest-first saved list. The tourist login came last, so it is
        // item 0 and the named account is item 1.
        popupList().performItemClick(null, 1, 0);
        click(sw, "brasaria_sea_switch_enter");
        awaitEvent("SDK_SWITCH_USER_SUCCESS");
    }

    @Test
    public void switchAccountDeletesAfterConfirm() throws Exception {
        loginNewAccount();
        SDKUtils.switchAccount();
        click(await("brasaria_sea_switch_enter"), "brasaria_switchdialog_input_pull");
        ListView list = popupList();
        // Builds the row for position 0 from the adapter and clicks its delete button. The confirm
        // tip must then be accepted.
        list.getAdapter().getView(0, null, list).findViewById(Brasaria_GetResId.GetId(game, "brasaria_listitem_delete", "id")).performClick();
        tap("brasaria_tip_confirm");
        assertTrue(Brasaria_UserInfo.getUserInfoList(game, false, false).isEmpty());
        await("brasaria_account_tourist");
    }

    @Test
    public void emptyPasswordToastThenNewUserDialogLogsIn() throws Exception {
        Dialog sw = savedAccountInSwitchDialog();
        type(sw, "brasaria_switchdialog_pwd", "");
        click(sw, "brasaria_sea_switch_enter");
        awaitToast("brasaria_dialog_login_up_error");
        // The empty password raises a toast and then a login form. Logging in from that form
        // counts as a switch, so the awaited event is SDK_SWITCH_USER_SUCCESS.
        logIn(await("brasaria_login_enter"));
        awaitEvent("SDK_SWITCH_USER_SUCCESS");
    }

    @Test
    public void savedAccountLogsInAgainWithoutDialogAndOpensUserCenter() throws Exception {
        loginNewAccount();
        // awaitEvent matches any recorded event. Without this clear, the first login's
        // SDK_LOGIN_SUCCESS would satisfy the next wait at once.
        GameActivity.events.clear();
        SDKUtils.login();
        awaitEvent("SDK_LOGIN_SUCCESS");
        SDKUtils.userCenter();
        assertPage("index.do?jsonStr={\"tokenId\":\"" + Brasaria_Entry_Model.getInstance().userInfo.getUserToken() + "\"}");
    }

    @Test
    public void bindWithUnknownTokenShows1004() {
        Dialog bind = touristBindDialog();
        // The server does not know this token, so the bind fails with status 1004 and the dialog
        // stays open.
        Brasaria_Entry_Model.getInstance().userInfo.setUserToken("unknown");
        type(bind, "brasaria_bind_usertext", mName);
        type(bind, "brasaria_bind_pwd", "pw1");
        click(bind, "brasaria_bind_enter");
        awaitToast("brasaria_ucenter_status_1004");
        assertTrue(bind.isShowing());
    }

    @Test
    public void exitConfirmFinishesTheGame() {
        SDKUtils.exit();
        tap("brasaria_tip_confirm");
        assertTrue(game.isFinishing());
    }

    @Test
    public void userAgreementOpensProtocolPage() {
        SDKUtils.openUserAgreement();
        assertPage("toProtocol.do");
    }
}
