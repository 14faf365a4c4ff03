// Stand-in for the game engine's activity (the engine can't be had): starts the SDK, forwards its lifecycle, prints each event.
package com.sdk.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sdk.util.SDKCallbacker;
import com.sdk.util.SDKUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GameActivity extends Activity implements SDKCallbacker {

    /** Every event received, as "NAME msg", in order. */
    public static final List<String> events = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKUtils.init(this, this);
    }

    @Override
    public void finish(int eventId, String msg) {
        String name = String.valueOf(eventId);
        for (Field field : SDKCallbacker.class.getFields()) {
            try {
                if (field.getInt(null) == eventId)
                    name = field.getName();
            } catch (IllegalAccessException ignored) {
            }
        }
        events.add(name + " " + msg);
        System.out.println("SDK event: " + name + " " + msg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKUtils.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKUtils.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKUtils.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKUtils.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKUtils.onStop();
    }

    @Override
    protected void onDestroy() {
        SDKUtils.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKUtils.onActivityResult(requestCode, resultCode, data);
    }
}
