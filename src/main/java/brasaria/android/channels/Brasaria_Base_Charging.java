/*
 * Abstract base a channel subclasses. Its methods cover account actions, charging, sharing and
 * forwarding of activity results and lifecycle events, plus Channel_Spreads, an open
 * string-command entry point.
 */
package brasaria.android.channels;

import android.content.Intent;
import android.content.res.Configuration;

import org.json.JSONObject;

/**
 * What every channel provides to Brasaria_Entry.
 */
public abstract class Brasaria_Base_Charging {

    /**
     * Receives an int code once the channel has checked the account binding for pay.
     */
    public interface Charging_CheckBinding_callback {
        void callback(int code);
    }

    public abstract void Init();

    public abstract boolean Login();

    public abstract void logout();

    public abstract void SwitchAccount();

    public abstract void Goto_UserCenter();

    public abstract void CloseFloatFrame();

    public abstract void ShowFloatFrame();

    public abstract boolean Analysis_ChargeInfo(JSONObject mJSONObject);

    public abstract boolean Pay();

    public abstract void Channel_CheckPayBindAccount(Charging_CheckBinding_callback callback);

    public abstract boolean Exit();

    /**
     * Takes any number of strings, so a command and its arguments pass through one method; in most
     * channel classes here data[0] names the command.
     */
    public abstract String Channel_Spreads(String... data);

    public abstract String GetEnableInterface();

    public abstract void GoSnsShare(int shareType, String caption, String description, String link, String picture);

    public abstract void OpenUserAgreement();

    /**
     * In the channel classes here it also carries non-pay results, such as Facebook login and
     * share results fed to its callback manager.
     */
    public abstract void onActivityResultBrasariaPay(int requestCode, int resultCode, Intent data);

    public abstract void onStart();

    public abstract void onRestart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void Destroyed();

    public abstract void onConfigurationChanged(Configuration configuration);
}
