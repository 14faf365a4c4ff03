package brasaria.android.account;

// SKELETON: replace with the real implementation
public class Brasaria_Account_HeartBeat {
    public void startHeartbeat() {}
}
