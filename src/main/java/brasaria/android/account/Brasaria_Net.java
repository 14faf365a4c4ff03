package brasaria.android.account;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

import brasaria.android.pay.Brasaria_Entry_Model;

/**
 * Calls the SDK's server: POST /sdk/<action>.do with a JSON body, a JSON reply whose "code" is 0 on
 * success. A call that can't reach the server gives code -1.
 */
public class Brasaria_Net {

    public interface Result {
        void onResult(JSONObject reply);
    }

    public interface Fail {
        void on(int code, String msg);
    }

    /** Blocks; run it off the main thread. */
    public static JSONObject post(String action, JSONObject body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Brasaria_Entry_Model.getInstance().netInitData.getServer_url() + "/sdk/" + action + ".do").openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(buffer);
            }
            return new JSONObject(buffer.toString("UTF-8"));
        } catch (Exception e) {
            return new JSONObject(Map.of("code", -1, "msg", String.valueOf(e)));
        }
    }

    /** Runs the call on a new thread and hands the reply to result on the main thread. */
    public static void post(String action, JSONObject body, Result result) {
        new Thread(() -> {
            JSONObject reply = post(action, body);
            new Handler(Looper.getMainLooper()).post(() -> result.onResult(reply));
        }).start();
    }

    /** As above, but a reply whose code isn't 0 goes to fail with its code and msg. */
    public static void post(String action, JSONObject body, Result ok, Fail fail) {
        post(action, body, reply -> {
            int code = reply.optInt("code", -1);
            if (code == 0)
                ok.onResult(reply);
            else
                fail.on(code, reply.optString("msg"));
        });
    }
}
