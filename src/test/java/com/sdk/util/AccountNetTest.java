/*
 * Registers itself as both the login callback and the binding callback. Whichever call runs stores
 * its outcome in mResult: the reply JSON on success, or the error code on failure. The tests check
 * the order of saved users and the codes for a missing auth token and for a wrong password.
 */
package com.sdk.util;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

import brasaria.android.account.Brasaria_LoginAuthority_Net;
import brasaria.android.channels.net.Brasaria_kor_Binding;
import brasaria.android.info.Brasaria_UserInfo;

/** The saved users, and the failure callbacks of the SDK's network calls. */
public class AccountNetTest extends GameTestBase implements Brasaria_LoginAuthority_Net.Login_Net_callback, Brasaria_kor_Binding.OnBindUsCompleteListener {
    private Object mResult;

    public void LoginSuccess(int expire, String token, JSONObject reply) {
        mResult = reply;
    }

    public void LoginFail(int expire, int code, String msg) {
        mResult = code;
    }

    public void onComplete_Success(int isBind, String palmTokenId, JSONObject reply) {
        mResult = reply;
    }

    public void onComplete_Fail(int code, String msg) {
        mResult = code;
    }

    /**
     * Idles up to 50 times, about 12 s. If no callback arrived it returns null, and that null then
     * fails the assert.
     */
    private Object await() {
        for (int i = 0; i < 50 && mResult == null; i++)
            idle();
        return mResult;
    }

    @Test
    public void savedUsersComeBackNewestFirst() throws Exception {
        for (String id : List.of("1", "2")) {
            var user = new Brasaria_UserInfo();
            // org.json accepts these unquoted keys and values.
            user.parseToBaseInfo(new JSONObject("{userInfo:{id:" + id + ",userName:n" + id + ",isBrasariaUser:true}}"));
            Brasaria_UserInfo.save(game, user);
        }
        var users = Brasaria_UserInfo.getUserInfoList(game, false, false);
        assertEquals("2 n1", users.get(0).getUserID() + " " + users.get(1).getUserName());
    }

    @Test
    public void wrongPasswordAndMissingAuthTokenFail() throws Exception {
        String name = "acc" + System.nanoTime();
        new Brasaria_kor_Binding(game, name, "", this).start();
        assertEquals(1005, await());
        // Cleared so that the next await waits for the login's own result instead of returning the
        // 1005 again.
        mResult = null;
        createAccount(name, "secret");
        new Brasaria_LoginAuthority_Net(game, this).Login(name, "wrong");
        assertEquals(1002, await());
    }
}
