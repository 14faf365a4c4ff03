package brasaria.android.account;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import org.json.JSONObject;

import brasaria.android.info.Brasaria_UserInfo;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.statistics.Brasaria_Statistics_Entry;

/** Logs the third-party account of mHashMap_Login (type "0231": Facebook) in as the current user. */
public class Brasaria_LoginAuth {

    public interface OnCompleteListener {
        void onComplete_Success(String token, String msg);

        void onComplete_Fail(int code, String msg);
    }

    private final HashMap<String, Object> mBody = new HashMap<>();
    private final OnCompleteListener mListener;

    public Brasaria_LoginAuth(Activity activity, String type, OnCompleteListener listener) {
        mBody.put("type", type);
        mListener = listener;
    }

    /** Blocks: run it off the main thread. The listener runs on the main thread. */
    public void start() {
        mBody.put("uid", Brasaria_Statics.mHashMap_Login.get("Uid"));
        mBody.put("accessToken", Brasaria_Statics.mHashMap_Login.get("accessToken"));
        mBody.put("nickName", Brasaria_Statics.mHashMap_Login.get("NickName"));
        JSONObject reply = Brasaria_Net.post("loginAuth", new JSONObject(mBody));
        new Handler(Looper.getMainLooper()).post(() -> {
            int code = reply.optInt("code", -1);
            if (code != 0) {
                mListener.onComplete_Fail(code, reply.optString("msg"));
                return;
            }
            Brasaria_UserInfo user = Brasaria_Entry_Model.getInstance().userInfo;
            user.cleanUserInfo();
            user.praseToBaseInfo(reply);
            Brasaria_Statistics_Entry.getInstance().sendAccountLogin();
            Brasaria_Entry_Model.getInstance().mBrasaria_Account_HeartBeat.startHeartbeat();
            mListener.onComplete_Success(user.getUserToken(), user.toString());
        });
    }
}
