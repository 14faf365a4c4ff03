package brasaria.android.pay;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONObject;

public class Brasaria_Statics {

    /** Set while the game's login call runs, so a second one is dropped. */
    public static boolean IsExecute = false;
    public static JSONObject ExtendInfo;
    public static HashMap<String, String> mHashMap_Login = new HashMap<>();
    public static HashMap<String, String> mHashMap_Pgs_Login;
    public static Brasaria_CallBackListener mCallBackListener;

    public static boolean IsNull(String value) {
        return value == null || value.trim().length() == 0 || value.equals("null");
    }

    /** A login started from the switch dialog (LoginFlag 1) is reported as a switch. */
    public static void LoginSuccess(String token, String msg) {
        if (Brasaria_Entry.LoginFlag == 1) {
            SwitchingLoginSuccess(token, msg);
        } else {
            mCallBackListener.Brasaria_LoginSuccess(token, msg);
        }
    }

    public static void SwitchingLoginSuccess(String id, String name) {
        Brasaria_Entry.LoginFlag = 0;
        mCallBackListener.Brasaria_SwitchingLoginSuccess(id, name);
    }

    public static void LoginFail(int code) {
        LoginFail(code, GetToast_Ucenter(Brasaria_Entry_Model.mActivity, code));
    }

    public static void LoginFail(int code, String msg) {
        Brasaria_Entry.LoginFlag = 0;
        mCallBackListener.Brasaria_LoginFail(code, msg);
    }

    public static void LogoutSuccess() {
        mCallBackListener.Brasaria_LogoutSuccess();
    }

    /** Which optional interfaces the game may show, as "userCenter|logout|switchAccount" with 1 or 0. */
    public static String GetEnableInterface(boolean userCenter, boolean logout, boolean switchAccount) {
        return (userCenter ? 1 : 0) + "|" + (logout ? 1 : 0) + "|" + (switchAccount ? 1 : 0);
    }

    public static String base64encode(String value) {
        return value == null ? "" : Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The text for a server status code, "brasaria_ucenter_status_<code>", or the general one. */
    public static String GetToast_Ucenter(Context context, int statusCode) {
        int id = Brasaria_GetResId.GetId(context, "brasaria_ucenter_status_" + statusCode, "string");
        return context.getString(id != 0 ? id : Brasaria_GetResId.GetId(context, "brasaria_ucenter_status_other", "string"));
    }
}
