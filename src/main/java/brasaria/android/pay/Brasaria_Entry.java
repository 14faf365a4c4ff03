package brasaria.android.pay;

import android.app.Activity;

import brasaria.android.channels.Brasaria_Base_Charging;
import brasaria.android.channels.FB_Play.Brasaria_GoogleFb_Charging;

/**
 * Owns the one channel instance, which the game's calls reach.
 */
public class Brasaria_Entry {

    /** 1 while a login started from the switch dialog runs; it is then reported as a switch. */
    public static int LoginFlag = 0;
    private static Brasaria_Entry mInstance;
    public final Brasaria_Base_Charging mCharging = new Brasaria_GoogleFb_Charging();

    public static synchronized Brasaria_Entry getInstance(Activity activity) {
        Brasaria_Entry_Model.mActivity = activity;
        if (mInstance == null)
            mInstance = new Brasaria_Entry();
        return mInstance;
    }

    public String Brasaria_Channel_Spreads(String... data) {
        return mCharging.Channel_Spreads(data);
    }
}
