/*
 * Reports a "login" event with the current user's token to the "statistics" post.
 */
package brasaria.android.statistics;

import java.util.HashMap;

import org.json.JSONObject;

import brasaria.android.account.Brasaria_Net;
import brasaria.android.pay.Brasaria_Entry_Model;

public class Brasaria_Statistics_Entry {
    private static final Brasaria_Statistics_Entry mInstance = new Brasaria_Statistics_Entry();

    public static Brasaria_Statistics_Entry getInstance() {
        return mInstance;
    }

    public void sendAccountLogin() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("tokenId", Brasaria_Entry_Model.getInstance().userInfo.getUserToken());
        body.put("event", "login");
        // The success handler is empty, so the reply has no effect.
        Brasaria_Net.post("statistics", new JSONObject(body), reply -> {
        });
    }
}
