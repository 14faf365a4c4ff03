/*
 * Gives every test a freshly started game. startGame starts the server on port 18600, clears the
 * SDK singletons and static flags left by earlier tests, and empties the event list. It then
 * builds and resumes GameActivity and waits for its init event. The helpers poll instead of
 * blocking: idle lets background threads run and drains the main looper, and awaitEvent, dialog
 * and click call it so that posted UI work shows up before the next check.
 */
package com.sdk.util;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sdk.example.GameActivity;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import brasaria.android.account.Brasaria_Net;
import brasaria.android.channels.FB_Play.Brasaria_GoogleFb_Charging;
import brasaria.android.pay.Brasaria_Entry;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;
import brasaria.android.pay.Brasaria_Statics;
import stub.server.SdkStubServer;

/** Starts the stub server and the game's activity as the player would, with the SDK's statics reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    /**
     * Kept so that tests can drive the activity lifecycle, for example pause and resume.
     */
    protected ActivityController<GameActivity> controller;
    protected GameActivity game;

    /**
     * Tests may call this again to act out a second start. The statics are reset before
     * buildActivity, so the new activity starts from the cleared values.
     */
    @Before
    public void startGame() throws Exception {
        SdkStubServer.start(18600);
        resetStatic(Brasaria_Entry.class, "mInstance", null);
        resetStatic(Brasaria_Entry_Model.class, "mInstance", null);
        resetStatic(Brasaria_GoogleFb_Charging.class, "pgsPlayerId", null);
        resetStatic(Brasaria_GoogleFb_Charging.class, "pgsPalmTokenId", null);
        Brasaria_GoogleFb_Charging.isPgsBind = 0;
        Brasaria_Entry.LoginFlag = 0;
        Brasaria_Statics.IsExecute = false;
        Brasaria_Statics.ExtendInfo = null;
        Brasaria_Statics.mHashMap_Login = new HashMap<>();
        Brasaria_Statics.mHashMap_Pgs_Login = null;
        GameActivity.events.clear();
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        awaitEvent("SDK_INIT_SUCCESS");
    }

    /**
     * getDeclaredField sees only fields declared on that exact class and throws if the name is
     * absent. The null receiver makes set write the static value.
     */
    private static void resetStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Lets background work finish and runs what it posted to the main thread. */
    protected static void idle() {
        // Runs four rounds of a 60 ms sleep followed by a looper drain, about 240 ms in all. This
        // gives chained work, where main-thread work starts more background work, several passes
        // to finish.
        for (int i = 0; i < 4; i++) {
            try {
                Thread.sleep(60);
            } catch (InterruptedException ignored) {
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits up to 10 s for an event whose text starts with prefix, and returns it. */
    protected static String awaitEvent(String prefix) {
        // Checks the recorded events before each idle, so an event that is already present returns
        // at once, even one from an earlier step. 100 rounds of about 240 ms wait roughly 24 s.
        for (int i = 0; i < 100; i++) {
            for (String event : GameActivity.events)
                if (event.startsWith(prefix))
                    return event;
            idle();
        }
        throw new AssertionError("no " + prefix + " in " + GameActivity.events);
    }

    protected static Dialog dialog() {
        idle();
        // The latest dialog may already be dismissed; callers check that with isShowing.
        return ShadowDialog.getLatestDialog();
    }

    protected static View view(Dialog dialog, String idName) {
        return dialog.findViewById(Brasaria_GetResId.GetId(dialog.getContext(), idName, "id"));
    }

    protected static void click(Dialog dialog, String idName) {
        // Throws NullPointerException when the dialog has no view with that id.
        view(dialog, idName).performClick();
        idle();
    }

    /** Answers the activity that the SDK last started for a result, as the system does when it returns. */
    protected void returnActivityResult(int resultCode, Intent data) {
        // Throws NullPointerException if nothing was started for a result. The request's intent
        // routes the result to the matching requestCode.
        ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
        shadowOf(game).receiveResult(request.intent, resultCode, data);
        idle();
    }

    /** Makes a name-and-password account on the server, as a tourist who binds does. */
    protected static void createAccount(String name, String pwd) throws Exception {
        String token = Brasaria_Net.post("registQuick", new JSONObject()).getString("tokenId");
        Brasaria_Net.post("bind", new JSONObject().put("tokenId", token).put("userName", name).put("pwd", pwd));
    }

    protected static void type(Dialog dialog, String idName, String text) {
        ((TextView) view(dialog, idName)).setText(text);
    }
}
