package brasaria.android.account;

import android.app.Activity;
import org.json.JSONObject;

// SKELETON: replace with the real implementation
public class Brasaria_LoginAuthority_Net {
    public interface Login_Net_callback {
        void LoginSuccess(int expire, String token, JSONObject successContent);
        void LoginFail(int expire, int statusCode, String messageContent);
    }
    public Brasaria_LoginAuthority_Net(Activity activity, Login_Net_callback callback) {}
    public void Login(String userName, String pwd) {}
    public void RegistQuick(String s) {}
}
