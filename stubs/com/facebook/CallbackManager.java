// Stand-in for the Facebook SDK's CallbackManager: hands activity results to the login and share callbacks.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.function.IntConsumer;

public class CallbackManager {
    private final HashMap<Integer, IntConsumer> mCallbacks = new HashMap<>();

    public static class Factory {
        public static CallbackManager create() { return new CallbackManager(); }
    }

    public void registerCallback(int requestCode, IntConsumer callback) { mCallbacks.put(requestCode, callback); }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCallbacks.getOrDefault(requestCode, code -> { }).accept(resultCode);
    }
}
