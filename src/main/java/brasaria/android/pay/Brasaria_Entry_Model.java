/*
 * Holds the SDK's shared state in one lazily created instance: the current user, the init data,
 * the heartbeat and, in a static field, the game's activity.
 */
package brasaria.android.pay;

import android.app.Activity;

import brasaria.android.account.Brasaria_Account_HeartBeat;
import brasaria.android.info.Brasaria_NetInitData;
import brasaria.android.info.Brasaria_UserInfo;

/**
 * The SDK's shared state: the game's activity, the current user and the init data.
 */
public class Brasaria_Entry_Model {
    /**
     * Set on each Brasaria_Entry.getInstance call; dialogs and toasts use it as their context.
     */
    public static Activity mActivity;
    private static Brasaria_Entry_Model mInstance;

    /**
     * One object for the whole session; login replies and the bind dialog change it in place.
     */
    public Brasaria_UserInfo userInfo = new Brasaria_UserInfo();
    public Brasaria_NetInitData netInitData = new Brasaria_NetInitData();
    public Brasaria_Account_HeartBeat mBrasaria_Account_HeartBeat = new Brasaria_Account_HeartBeat();

    /**
     * Synchronized so two threads cannot create two models.
     */
    public static synchronized Brasaria_Entry_Model getInstance() {
        if (mInstance == null)
            mInstance = new Brasaria_Entry_Model();
        return mInstance;
    }
}
