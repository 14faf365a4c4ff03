package com.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;

import brasaria.android.account.Brasaria_LoginAuthority_Net;
import brasaria.android.account.Brasaria_Net;
import brasaria.android.channels.net.Brasaria_kor_Binding;
import brasaria.android.channels.sea.ui.Brasaria_Account_Sea_SwitchAccountDialog;
import brasaria.android.info.Brasaria_UserInfo;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_Statics;

/** The user record and the SDK's network calls against the stub server. */
public class AccountNetTest extends GameTestBase {
    private final AtomicReference<String> mResult = new AtomicReference<>();

    private String login(String name, String pwd) {
        new Brasaria_LoginAuthority_Net(game, new Brasaria_LoginAuthority_Net.Login_Net_callback() {
            public void LoginSuccess(int expire, String token, JSONObject reply) {
                Brasaria_Entry_Model.getInstance().userInfo.praseToBaseInfo(reply);
                mResult.set("ok " + reply.optJSONObject("userInfo").optString("id"));
            }

            public void LoginFail(int expire, int code, String msg) {
                mResult.set("fail " + code);
            }
        }).Login(name, pwd);
        return await();
    }

    private String await() {
        for (int i = 0; i < 50 && mResult.get() == null; i++)
            idle();
        return mResult.getAndSet(null);
    }

    private JSONObject pgsBind(String playerId) {
        return Brasaria_Net.post("pgsBind", new JSONObject(java.util.Map.of("playerId", playerId, "serverAuthToken", "auth")));
    }

    @Test
    public void wrongPasswordFails() throws Exception {
        String name = "acc" + System.nanoTime();
        createAccount(name, "secret");
        assertEquals("fail 1002", login(name, "wrong"));
    }

    @Test
    public void pgsBindWithoutServerAuthTokenFails() {
        new Brasaria_kor_Binding(game, "player" + System.nanoTime(), "", new Brasaria_kor_Binding.OnBindUsCompleteListener() {
            public void onComplete_Success(int isBind, String palmTokenId, JSONObject reply) {
                mResult.set("bound " + isBind);
            }

            public void onComplete_Fail(int code, String msg) {
                mResult.set("fail " + code);
            }
        }).start();
        assertEquals("fail 1005", await());
    }

    @Test
    public void savedUsersComeBackNewestFirstAndDelete() {
        Brasaria_UserInfo first = new Brasaria_UserInfo(), second = new Brasaria_UserInfo();
        first.praseToBaseInfo(Brasaria_Net.post("registQuick", new JSONObject()));
        second.praseToBaseInfo(Brasaria_Net.post("registQuick", new JSONObject()));
        Brasaria_UserInfo.save(game, first);
        Brasaria_UserInfo.save(game, second);
        List<Brasaria_UserInfo> users = Brasaria_UserInfo.getUserInfoList(game, false, false);
        assertEquals(second.getUserID(), users.get(0).getUserID());
        assertEquals(first.getUserName(), users.get(1).getUserName());
        new Brasaria_Account_Sea_SwitchAccountDialog(game).delete(game, second.getUserID());
        users = Brasaria_UserInfo.getUserInfoList(game, false, false);
        assertEquals(1, users.size());
        assertEquals(first.getUserID(), users.get(0).getUserID());
    }

    @Test
    public void accountLoginBindsThePlayGamesPlayerAndIsCounted() throws Exception {
        String name = "acc" + System.nanoTime(), player = "player" + System.nanoTime();
        assertEquals(0, pgsBind(player).getInt("isBind"));
        Brasaria_Statics.mHashMap_Pgs_Login = new HashMap<>();
        Brasaria_Statics.mHashMap_Pgs_Login.put("platformName", "PGS");
        Brasaria_Statics.mHashMap_Pgs_Login.put("playerId", player);
        Brasaria_Statics.mHashMap_Pgs_Login.put("palmTokenId", pgsBind(player).getString("palmTokenId"));
        createAccount(name, "secret");
        String result = login(name, "secret");
        assertTrue(result, result.startsWith("ok "));
        JSONObject bound = pgsBind(player);
        assertEquals(1, bound.getInt("isBind"));
        assertEquals(result.substring(3), bound.getString("uid"));
        JSONObject state = null;
        for (int i = 0; i < 20 && (state == null || !state.getJSONObject("heartbeats").has(bound.getString("uid"))); i++, idle())
            state = Brasaria_Net.post("state", new JSONObject());
        assertEquals(1, state.getJSONObject("heartbeats").getInt(bound.getString("uid")));
        assertEquals(1, state.getJSONObject("statistics").getInt(bound.getString("uid")));
    }
}
