package brasaria.android.account;

import android.app.Activity;

// SKELETON: replace with the real implementation
public class Brasaria_LoginAuth {
    public interface OnCompleteListener {
        void onComplete_Success(String token, String msg);
        void onComplete_Fail(int code, String msg);
    }
    public Brasaria_LoginAuth(Activity activity, String type, OnCompleteListener listener) {}
    public void start() {}
}
