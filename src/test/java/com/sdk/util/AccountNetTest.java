package com.sdk.util;

import static org.junit.Assert.assertEquals;

import java.util.*;

import org.json.JSONObject;
import org.junit.Test;

import brasaria.android.account.Brasaria_LoginAuthority_Net;
import brasaria.android.account.Brasaria_Net;
import brasaria.android.channels.net.Brasaria_kor_Binding;
import brasaria.android.channels.sea.ui.Brasaria_Account_Sea_SwitchAccountDialog;
import brasaria.android.info.Brasaria_UserInfo;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_Statics;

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

    /** The user id or the pgsBind reply, or the error code. */
    private Object await() {
        for (int i = 0; i < 50 && mResult == null; i++)
            idle();
        return mResult;
    }

    @Test
    public void savedUsersComeBackNewestFirstAndDelete() throws Exception {
        for (String id : List.of("1", "2")) {
            var user = new Brasaria_UserInfo();
            user.praseToBaseInfo(new JSONObject("{userInfo:{id:" + id + ",userName:n" + id + ",isBrasariaUser:true}}"));
            Brasaria_UserInfo.save(game, user);
        }
        var users = Brasaria_UserInfo.getUserInfoList(game, false, false);
        assertEquals("2 n1", users.get(0).getUserID() + " " + users.get(1).getUserName());
        new Brasaria_Account_Sea_SwitchAccountDialog(game).delete(game, "2");
        users = Brasaria_UserInfo.getUserInfoList(game, false, false);
        assertEquals("1 1", users.size() + " " + users.get(0).getUserID());
    }

    @Test
    public void accountLoginBindsThePlayGamesPlayerAndIsCounted() throws Exception {
        String name = "acc" + System.nanoTime(), player = name + "player";
        assertEquals(1005, pgsBind(player, ""));
        JSONObject unbound = (JSONObject) pgsBind(player, "auth");
        assertEquals(0, unbound.getInt("isBind"));
        Brasaria_Statics.mHashMap_Pgs_Login = new HashMap<>(Map.of("platformName", "PGS", "playerId", player, "palmTokenId", unbound.getString("palmTokenId")));
        createAccount(name, "secret");
        assertEquals("1002", login(name, "wrong"));
        String id = login(name, "secret");
        JSONObject bound = (JSONObject) pgsBind(player, "auth");
        assertEquals(1, bound.getInt("isBind"));
        assertEquals(id, bound.getString("uid"));
        JSONObject state = null;
        for (int i = 0; i < 20 && (state == null || !state.getJSONObject("heartbeats").has(id)); i++, idle())
            state = Brasaria_Net.post("state", new JSONObject());
        assertEquals(1, state.getJSONObject("heartbeats").getInt(id));
        assertEquals(1, state.getJSONObject("statistics").getInt(id));
    }
}
