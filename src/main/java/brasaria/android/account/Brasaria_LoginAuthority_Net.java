package brasaria.android.account;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.statistics.Brasaria_Statistics_Entry;

/** Account login and tourist registration. Callbacks run on the main thread. */
public class Brasaria_LoginAuthority_Net {

    public interface Login_Net_callback {
        void LoginSuccess(int expire, String token, JSONObject successContent);

        void LoginFail(int expire, int statusCode, String messageContent);
    }

    private final Activity mActivity;
    private final Login_Net_callback mCallback;

    public Brasaria_LoginAuthority_Net(Activity activity, Login_Net_callback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /** The server also binds the Play Games player of mHashMap_Pgs_Login, when set. */
    public void Login(String userName, String pwd) {
        HashMap<String, String> pgs = Brasaria_Statics.mHashMap_Pgs_Login;
        post("login", "userName", userName, "pwd", pwd, "pgs", pgs == null ? null : new JSONObject(pgs));
    }

    /** Logs in this device's tourist (the device id is a UUID made once), or a new one. */
    public void RegistQuick(String s) {
        SharedPreferences preferences = mActivity.getSharedPreferences("brasaria_device", Activity.MODE_PRIVATE);
        if (!preferences.contains("deviceId"))
            preferences.edit().putString("deviceId", UUID.randomUUID().toString()).commit();
        post("registQuick", "deviceId", preferences.getString("deviceId", ""));
    }

    /** After a success (the callback has set the user) the login is counted and the heartbeat starts. */
    void post(String action, Object... keyValues) {
        HashMap<String, Object> body = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2)
            body.put((String) keyValues[i], keyValues[i + 1]);
        Brasaria_Net.post(action, new JSONObject(body), reply -> {
            mCallback.LoginSuccess(reply.optInt("expire"), reply.optString("tokenId"), reply);
            Brasaria_Statistics_Entry.getInstance().sendAccountLogin();
            Brasaria_Entry_Model.getInstance().mBrasaria_Account_HeartBeat.startHeartbeat();
        }, (code, msg) -> mCallback.LoginFail(0, code, msg));
    }
}
