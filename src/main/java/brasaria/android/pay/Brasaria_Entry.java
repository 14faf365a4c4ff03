package brasaria.android.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import org.json.JSONObject;

import brasaria.android.account.Brasaria_Net;
import brasaria.android.channels.Brasaria_Base_Charging;
import brasaria.android.channels.FB_Play.Brasaria_GoogleFb_Charging;

/**
 * The game-facing entry: it owns the one channel instance and hands each call to it.
 */
public class Brasaria_Entry {

    /** 1 while a login started from the switch dialog runs; it is then reported as a switch. */
    public static int LoginFlag = 0;
    private static Brasaria_Entry mInstance;
    private final Brasaria_Base_Charging mCharging = new Brasaria_GoogleFb_Charging();

    public static synchronized Brasaria_Entry getInstance(Activity activity) {
        Brasaria_Entry_Model.mActivity = activity;
        if (mInstance == null)
            mInstance = new Brasaria_Entry();
        return mInstance;
    }

    /** Loads the settings, asks the server for its init data and initialises the channel. */
    public void Brasaria_Init() {
        Brasaria_Entry_Model.getInstance().netInitData.load(Brasaria_Entry_Model.mActivity);
        Brasaria_Net.post("init", new JSONObject(), Brasaria_Entry_Model.getInstance().netInitData::parse);
        mCharging.Init();
    }

    public void Brasaria_Login() {
        if (Brasaria_Statics.IsExecute)
            return;
        Brasaria_Statics.IsExecute = true;
        mCharging.Login();
    }

    public void Brasaria_Logout() {
        mCharging.logout();
    }

    public void Brasaria_SwitchAccount() {
        mCharging.SwitchAccount();
    }

    public void Brasaria_UserCenter() {
        mCharging.Goto_UserCenter();
    }

    /** A user who declines the binding that the channel asks for (ending 1) may not pay. */
    public void Brasaria_Pay(JSONObject chargeInfo) {
        mCharging.Analysis_ChargrInfo(chargeInfo);
        mCharging.Channel_CheckPayBindAccount(code -> {
            if (code == 1)
                Brasaria_Statics.mCallBackListener.Brasaria_ChargeForbidden();
            else
                mCharging.Pay();
        });
    }

    public void Brasaria_CheckPayBindAccount(Brasaria_Base_Charging.Charging_CheckBinding_callback callback) {
        mCharging.Channel_CheckPayBindAccount(callback);
    }

    public boolean Brasaria_Exit() {
        return mCharging.Exit();
    }

    public String Brasaria_Channel_Spreads(String... data) {
        return mCharging.Channel_Spreads(data);
    }

    public void Brasaria_OpenUserAgreement() {
        mCharging.OpenUserAgreement();
    }

    public void Brasaria_Share(int shareType, String caption, String description, String link, String picture) {
        mCharging.GoSnsShare(shareType, caption, description, link, picture);
    }

    public String Brasaria_GetEnableInterface() {
        return mCharging.GetEnableInterface();
    }

    public void onStart() {
        mCharging.onStart();
    }

    public void onRestart() {
        mCharging.onRestart();
    }

    public void onResume() {
        mCharging.onResume();
    }

    public void onPause() {
        mCharging.onPause();
    }

    public void onStop() {
        mCharging.onStop();
    }

    public void onDestroy() {
        mCharging.Destroyed();
    }

    public void onConfigurationChanged(Configuration configuration) {
        mCharging.onConfigurationChanged(configuration);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCharging.onActivityResultBrasariaPay(requestCode, resultCode, data);
    }
}
