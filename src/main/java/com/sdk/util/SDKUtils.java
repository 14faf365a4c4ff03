package com.sdk.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.channels.Brasaria_Base_Charging;
import brasaria.android.pay.Brasaria_CallBackListener;
import brasaria.android.pay.Brasaria_Entry;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.uitls.Brasaria_LocaleUtils;

/**
 * The bridge that the game's engine calls. Each report of the SDK reaches the game as
 * SDKCallbacker.finish(id, msg), with msg in the layout noted beside that id.
 */
public class SDKUtils {

    private static Application mApplication;
    private static Activity mActivity;
    private static SDKCallbacker mCallbacker;

    public static void setApplication(Application application) {
        mApplication = application;
    }

    public static void onApplicationCreate() {
        Brasaria_LocaleUtils.updateEnterLocale(mApplication);
    }

    public static void init(Activity activity, SDKCallbacker callbacker) {
        mActivity = activity;
        mCallbacker = callbacker;
        Brasaria_Statics.mCallBackListener = mCallBackListener;
        entry().Brasaria_Init();
    }

    private static Brasaria_Entry entry() {
        return Brasaria_Entry.getInstance(mActivity);
    }

    private static String b64(String value) {
        return Brasaria_Statics.base64encode(value);
    }

    private static final Brasaria_CallBackListener mCallBackListener = new Brasaria_CallBackListener() {
        public void Brasaria_InitSuccess() {
            mCallbacker.finish(SDKCallbacker.SDK_INIT_SUCCESS, "");
        }

        public void Brasaria_LoginSuccess(String uid, String udid) {
            mCallbacker.finish(SDKCallbacker.SDK_LOGIN_SUCCESS, b64(uid) + "|" + b64(udid));
        }

        public void Brasaria_SwitchingLoginSuccess(String uid, String udid) {
            mCallbacker.finish(SDKCallbacker.SDK_SWITCH_USER_SUCCESS, b64(uid) + "|" + b64(udid));
        }

        public void Brasaria_LoginFail(int code, String msg) {
            mCallbacker.finish(SDKCallbacker.SDK_LOGIN_FAIL, code + "|" + msg);
        }

        public void Brasaria_LogoutSuccess() {
            mCallbacker.finish(SDKCallbacker.SDK_LOGOUT_SUCCESS, "");
        }

        public void Brasaria_ChargeSuccess(String gmbid, String sid, String productId, String amount, String currency, String cpParam) {
            mCallbacker.finish(SDKCallbacker.SDK_CHARGE_SUCCESS, gmbid + "|" + sid + "|" + b64(productId) + "|" + b64(amount) + "|" + b64(currency) + "|" + b64(cpParam));
        }

        public void Brasaria_ChargeFail(int code, String msg) {
            mCallbacker.finish(SDKCallbacker.SDK_CHARGE_FAIL, code + "|" + msg);
        }

        public void Brasaria_ChargeCancel() {
            mCallbacker.finish(SDKCallbacker.SDK_CHARGE_CANCEL, "");
        }

        public void Brasaria_ChargeForbidden() {
            mCallbacker.finish(SDKCallbacker.SDK_CHARGE_FORBIDDEN, "");
        }

        public void Brasaria_ShareResult(int result) {
            mCallbacker.finish(SDKCallbacker.SDK_SHARE_SUCCESS + result, "");
        }

        public void Brasaria_CheckPreRegistration(boolean success, String msg) {
            mCallbacker.finish(success ? SDKCallbacker.SDK_Google_CheckPreRegistration_SUCCESS : SDKCallbacker.SDK_Google_CheckPreRegistration_FAIL, msg);
        }

        public void Brasaria_ConsumePreRegistration(boolean success, String msg) {
            mCallbacker.finish(success ? SDKCallbacker.SDK_Google_ConsumePreRegistration_SUCCESS : SDKCallbacker.SDK_Google_ConsumePreRegistration_FAIL, msg);
        }

        public void Brasaria_PointsCode(boolean success, String msg) {
            mCallbacker.finish(success ? SDKCallbacker.SDK_Google_Points_Code_SUCCESS : SDKCallbacker.SDK_Google_Points_Code_FAIL, msg);
        }
    };

    public static void login() {
        entry().Brasaria_Login();
    }

    public static void logout() {
        entry().Brasaria_Logout();
    }

    public static void switchAccount() {
        entry().Brasaria_SwitchAccount();
    }

    public static void userCenter() {
        entry().Brasaria_UserCenter();
    }

    /** chargeInfo: the game's charge info as JSON (product, amount, currency, cp param). */
    public static void pay(String chargeInfo) throws JSONException {
        entry().Brasaria_Pay(new JSONObject(chargeInfo));
    }

    public static void exit() {
        entry().Brasaria_Exit();
    }

    public static String channelSpreads(String... data) {
        return entry().Brasaria_Channel_Spreads(data);
    }

    /** Asks an unbound user to bind before paying; the result is the binding dialog's ending (3 bound). */
    public static void checkPayBindAccount(Brasaria_Base_Charging.Charging_CheckBinding_callback callback) {
        entry().Brasaria_CheckPayBindAccount(callback);
    }

    public static void openUserAgreement() {
        entry().Brasaria_OpenUserAgreement();
    }

    public static void share(int shareType, String caption, String description, String link, String picture) {
        entry().Brasaria_Share(shareType, caption, description, link, picture);
    }

    public static String getEnableInterface() {
        return entry().Brasaria_GetEnableInterface();
    }

    public static void onStart() {
        entry().onStart();
    }

    public static void onRestart() {
        entry().onRestart();
    }

    public static void onResume() {
        entry().onResume();
    }

    public static void onPause() {
        entry().onPause();
    }

    public static void onStop() {
        entry().onStop();
    }

    public static void onDestroy() {
        entry().onDestroy();
    }

    public static void onConfigurationChanged(Configuration configuration) {
        entry().onConfigurationChanged(configuration);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        entry().onActivityResult(requestCode, resultCode, data);
    }
}
