package brasaria.android.channels.GoogleLogin;

// SKELETON: replace with the real implementation
public class Brasaria_GooglePgs_Login {
    public interface GooglePGS_Login_callback {
        void LoginSuccess(String serverAuthToken, String PlayerId);
        void LoginFail(int code, String msg);
    }
    public void init(GooglePGS_Login_callback callback) {}
}
