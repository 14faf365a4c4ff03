/*
 * Loads the server address from a bundled asset, then takes the web pages' address and the two
 * binding switches from the init reply.
 */
package brasaria.android.info;

import android.content.Context;

import java.io.InputStream;

import org.json.JSONObject;

/**
 * The SDK's settings (assets/brasaria_sdk.json: the server address) and the init data that the
 * server sends: the web pages' address and the two binding switches.
 */
public class Brasaria_NetInitData {
    private String server_url;
    private String user_url;
    private boolean forceBindSwitch;
    private boolean forceOtherBindSwitch;

    public void load(Context context) {
        try (InputStream in = context.getAssets().open("brasaria_sdk.json")) {
            // The whole asset is read as UTF-8 JSON, and the user pages start on the server
            // address until the server sends userUrl.
            server_url = new JSONObject(new String(in.readAllBytes(), "UTF-8")).getString("server_url");
            user_url = server_url;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parse(JSONObject reply) {
        // A reply without code reads as -1, so only a reply with code 0 changes anything.
        if (reply.optInt("code", -1) != 0)
            return;
        user_url = reply.optString("userUrl", user_url);
        // A missing switch reads as false.
        forceBindSwitch = reply.optBoolean("forceBindSwitch");
        forceOtherBindSwitch = reply.optBoolean("forceOtherBindSwitch");
    }

    public String getServer_url() {
        return server_url;
    }

    public String getUser_url() {
        return user_url;
    }

    public boolean isForceBindSwitch() {
        return forceBindSwitch;
    }

    public boolean isForceOtherBindSwitch() {
        return forceOtherBindSwitch;
    }
}
