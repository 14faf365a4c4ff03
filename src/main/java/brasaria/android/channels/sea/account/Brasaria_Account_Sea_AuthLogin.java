package brasaria.android.channels.sea.account;

// SKELETON: replace with the real implementation
public class Brasaria_Account_Sea_AuthLogin {
    public void Login() {}
    public void Login_FB() {}
    public void Login_Google() {}
}
