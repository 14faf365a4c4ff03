package brasaria.android.channels.GoogleLogin;

import android.content.Intent;

// SKELETON: replace with the real implementation
public class Brasaria_GoogleLib_Login {
    public interface GoogleLib_Login_callback {
        void LoginSuccess(boolean isSwitching, String accountId, String accountName, String accessToken, String idToken);
        void LoginFail(boolean isSwitching, int resultCode, String failMSG);
    }
    public void init(GoogleLib_Login_callback callback) {}
    public void google_login() {}
    public void google_signOut() {}
    public void Channel_Spreads(String[] data) {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public void onStart() {}
    public void onStop() {}
    public void Destroyed() {}
}
