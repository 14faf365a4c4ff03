// Stand-in for the Facebook SDK's GraphRequest: the "me" request, answered with the signed-in account's id.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final Runnable mRun;

    private GraphRequest(Runnable run) { mRun = run; }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(() -> callback.onCompleted(new JSONObject(Map.of("id", token.getUserId())), new GraphResponse()));
    }

    public void executeAsync() { new Handler(Looper.getMainLooper()).post(mRun); }
}
