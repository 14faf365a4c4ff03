/*
 * Sends a third-party login to the server under the given type, then makes the reply the current
 * user. The constructor builds the network helper with a callback that fills the shared user info
 * before calling the listener. start only posts the uid, access token and nick name from
 * Brasaria_Statics.mHashMap_Login.
 */
package brasaria.android.account;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

import brasaria.android.info.Brasaria_UserInfo;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_Statics;

/** Logs the third-party account of mHashMap_Login (type "0231": Facebook) in as the current user. */
public class Brasaria_LoginAuth {

    public interface OnCompleteListener {
        void onComplete_Success(String token, String msg);

        void onComplete_Fail(int code, String msg);
    }

    private final String mType;
    private final Brasaria_LoginAuthority_Net mNet;

    public Brasaria_LoginAuth(Activity activity, String type, OnCompleteListener listener) {
        mType = type;
        mNet = new Brasaria_LoginAuthority_Net(activity, new Brasaria_LoginAuthority_Net.Login_Net_callback() {
            public void LoginSuccess(int expire, String token, JSONObject reply) {
                Brasaria_UserInfo user = Brasaria_Entry_Model.getInstance().userInfo;
                // Cleared first so the reply is parsed into an empty user rather than on top of
                // the previous one.
                user.cleanUserInfo();
                user.parseToBaseInfo(reply);
                listener.onComplete_Success(user.getUserToken(), user.toString());
            }

            public void LoginFail(int expire, int code, String msg) {
                listener.onComplete_Fail(code, msg);
            }
        });
    }

    /** The listener runs on the main thread. */
    public void start() {
        // An absent "Uid", "accessToken" or "NickName" key makes get return null for that field.
        HashMap<String, String> login = Brasaria_Statics.mHashMap_Login;
        mNet.post("loginAuth", "type", mType, "uid", login.get("Uid"), "accessToken", login.get("accessToken"), "nickName", login.get("NickName"));
    }
}
