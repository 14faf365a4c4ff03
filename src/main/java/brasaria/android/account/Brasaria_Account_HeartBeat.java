/*
 * Keeps the server told that the current login is alive by posting the user's token to "heartbeat"
 * every 60 seconds on a daemon thread. Each start interrupts the previous thread before making a
 * new one.
 */
package brasaria.android.account;

import org.json.JSONObject;

import brasaria.android.pay.Brasaria_Entry_Model;

public class Brasaria_Account_HeartBeat {
    private Thread mThread;

    /** Restarts the beat with the current user's token: one now, then one a minute. */
    public synchronized void startHeartbeat() {
        if (mThread != null)
            mThread.interrupt();
        // The token is read once here, so a new token only takes effect after another start.
        String token = Brasaria_Entry_Model.getInstance().userInfo.getUserToken();
        mThread = new Thread(() -> {
            try {
                JSONObject body = new JSONObject().put("tokenId", token);
                while (true) {
                    Brasaria_Net.post("heartbeat", body);
                    Thread.sleep(60000);
                }
            } catch (Exception stopped) {
            }
        });
        mThread.setDaemon(true);
        mThread.start();
    }
}
