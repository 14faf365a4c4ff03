package com.sdk.util;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

import brasaria.android.account.Brasaria_LoginAuthority_Net;
import brasaria.android.channels.net.Brasaria_kor_Binding;
import brasaria.android.info.Brasaria_UserInfo;
import brasaria.android.pay.Brasaria_Entry_Model;

/** The saved users and the SDK's network calls. */
public class AccountNetTest extends GameTestBase implements Brasaria_LoginAuthority_Net.Login_Net_callback, Brasaria_kor_Binding.OnBindUsCompleteListener {
    private Object mResult;

    public void LoginSuccess(int expire, String token, JSONObject reply) {
        Brasaria_Entry_Model.getInstance().userInfo.praseToBaseInfo(reply);
        mResult = reply.optJSONObject("userInfo").optString("id");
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

    private String login(String name, String pwd) {
        mResult = null;
        new Brasaria_LoginAuthority_Net(game, this).Login(name, pwd);
        return "" + await();
    }

    private Object pgsBind(String playerId, String serverAuthToken) {
        mResult = null;
        new Brasaria_kor_Binding(game, playerId, serverAuthToken, this).start();
        return await();
    }

    private Object await() {
        for (int i = 0; i < 50 && mResult == null; i++)
            idle();
        return mResult;
    }

    @Test
    public void savedUsersComeBackNewestFirst() throws Exception {
        for (String id : List.of("1", "2")) {
            var user = new Brasaria_UserInfo();
            user.praseToBaseInfo(new JSONObject("{userInfo:{id:" + id + ",userName:n" + id + ",isBrasariaUser:true}}"));
            Brasaria_UserInfo.save(game, user);
        }
        var users = Brasaria_UserInfo.getUserInfoList(game, false, false);
        assertEquals("2 n1", users.get(0).getUserID() + " " + users.get(1).getUserName());
    }

    @Test
    public void wrongPasswordAndMissingAuthTokenFail() throws Exception {
        String name = "acc" + System.nanoTime();
        assertEquals(1005, pgsBind(name, ""));
        createAccount(name, "secret");
        assertEquals("1002", login(name, "wrong"));
    }
}
