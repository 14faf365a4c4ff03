package brasaria.android.channels.net;

import android.app.Activity;

import java.util.Map;

import org.json.JSONObject;

import brasaria.android.account.Brasaria_Net;

/** Asks the server whether a Play Games player is bound to a user, and its palm token. */
public class Brasaria_kor_Binding {

    public interface OnBindUsCompleteListener {
        void onComplete_Success(int is_bind_status, String palmtokenId, JSONObject userInfo);

        void onComplete_Fail(int code, String msg);
    }

    private final JSONObject mBody;
    private final OnBindUsCompleteListener mListener;

    public Brasaria_kor_Binding(Activity activity, String playerId, String serverAuthToken, OnBindUsCompleteListener listener) {
        mBody = new JSONObject(Map.of("playerId", playerId, "serverAuthToken", serverAuthToken));
        mListener = listener;
    }

    /** The listener runs on the main thread; a bound player's reply also holds its user. */
    public void start() {
        Brasaria_Net.post("pgsBind", mBody, reply -> mListener.onComplete_Success(reply.optInt("isBind"), reply.optString("palmTokenId"), reply),
                mListener::onComplete_Fail);
    }
}
