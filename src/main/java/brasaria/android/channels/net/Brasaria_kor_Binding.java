package brasaria.android.channels.net;

import android.app.Activity;
import org.json.JSONObject;

// SKELETON: replace with the real implementation
public class Brasaria_kor_Binding {
    public interface OnBindUsCompleteListener {
        void onComplete_Success(int is_bind_status, String palmtokenId, JSONObject userInfo);
        void onComplete_Fail(int code, String msg);
    }
    public Brasaria_kor_Binding(Activity activity, String playerId, String serverAuthToken, OnBindUsCompleteListener listener) {}
    public void start() {}
}
