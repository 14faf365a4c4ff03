/*
 * Connects the game's engine to the SDK. Engine calls go to the channel from Brasaria_Entry, while
 * the SDK's reports come in through the listener and leave through SDKCallbacker.finish as one "|"
 * joined string. init must run before any other call, since it stores the activity and callbacker
 * and installs the listener. pay checks the binding before paying, and login drops repeat calls
 * while IsExecute is set.
 */
package com.sdk.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.account.Brasaria_Net;
import brasaria.android.channels.Brasaria_Base_Charging;
import brasaria.android.pay.Brasaria_CallBackListener;
import brasaria.android.pay.Brasaria_Entry;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.uitls.Brasaria_LocaleUtils;

/**
 * The bridge that the game's engine calls: each call goes to the channel, each report to
 * SDKCallbacker.finish(id, msg) with msg in the layout noted beside that id.
 */
public class SDKUtils {

    /**
     * Stored by setApplication and read only by onApplicationCreate.
     */
    private static Application mApplication;
    private static Activity mActivity;
    private static SDKCallbacker mCallbacker;

    public static void setApplication(Application application) {
        mApplication = application;
    }

    /**
     * setApplication must come first, or the application is still null here.
     */
    public static void onApplicationCreate() {
        Brasaria_LocaleUtils.updateEnterLocale(mApplication);
    }

    public static void init(Activity activity, SDKCallbacker callbacker) {
        mActivity = activity;
        mCallbacker = callbacker;
        // The listener is installed before the channel's Init, so reports raised during init
        // already have a target.
        Brasaria_Statics.mCallBackListener = mCallBackListener;
        Brasaria_Entry_Model.getInstance().netInitData.load(activity);
        // The reply is parsed into the init data, which keeps it only when its code is 0.
        Brasaria_Net.post("init", new JSONObject(), Brasaria_Entry_Model.getInstance().netInitData::parse);
        channel().Init();
    }

    /**
     * Each call also resets the model's activity to the one given in init.
     */
    private static Brasaria_Base_Charging channel() {
        return Brasaria_Entry.getInstance(mActivity).mCharging;
    }

    /**
     * The values are joined with "|": for example "a" and "b" give "a|b", and no values give an
     * empty string.
     */
    private static void finish(int eventId, String... values) {
        mCallbacker.finish(eventId, String.join("|", values));
    }

    /**
     * A null value becomes an empty string.
     */
    private static String b64(String value) {
        return Brasaria_Statics.base64encode(value);
    }

    private static final Brasaria_CallBackListener mCallBackListener = new Brasaria_CallBackListener() {
        public void Brasaria_InitSuccess() {
            finish(SDKCallbacker.SDK_INIT_SUCCESS);
        }

        public void Brasaria_LoginSuccess(String uid, String udid) {
            // Base64 has no "|" character, so encoded values cannot split the joined message.
            finish(SDKCallbacker.SDK_LOGIN_SUCCESS, b64(uid), b64(udid));
        }

        public void Brasaria_SwitchingLoginSuccess(String uid, String udid) {
            finish(SDKCallbacker.SDK_SWITCH_USER_SUCCESS, b64(uid), b64(udid));
        }

        public void Brasaria_LoginFail(int code, String msg) {
            finish(SDKCallbacker.SDK_LOGIN_FAIL, String.valueOf(code), msg);
        }

        public void Brasaria_LoginCancel() {
            finish(SDKCallbacker.SDK_LOGIN_CANCEL);
        }

        public void Brasaria_LogoutSuccess() {
            finish(SDKCallbacker.SDK_LOGOUT_SUCCESS);
        }

        public void Brasaria_ChargeSuccess(String gmbid, String sid, String productId, String amount, String currency, String cpParam) {
            finish(SDKCallbacker.SDK_CHARGE_SUCCESS, gmbid, sid, b64(productId), b64(amount), b64(currency), b64(cpParam));
        }

        public void Brasaria_ChargeFail(int code, String msg) {
            finish(SDKCallbacker.SDK_CHARGE_FAIL, String.valueOf(code), msg);
        }

        public void Brasaria_ChargeCancel() {
            finish(SDKCallbacker.SDK_CHARGE_CANCEL);
        }

        public void Brasaria_ChargeForbidden() {
            finish(SDKCallbacker.SDK_CHARGE_FORBIDDEN);
        }

        public void Brasaria_ShareResult(int result) {
            // The result is added to SDK_SHARE_SUCCESS: 0 gives success, 1 gives success plus 1
            // and 2 (cancel) gives success plus 2.
            finish(SDKCallbacker.SDK_SHARE_SUCCESS + result);
        }

        public void Brasaria_CheckPreRegistration(boolean success, String msg) {
            finish(success ? SDKCallbacker.SDK_Google_CheckPreRegistration_SUCCESS : SDKCallbacker.SDK_Google_CheckPreRegistration_FAIL, msg);
        }

        public void Brasaria_ConsumePreRegistration(boolean success, String msg) {
            finish(success ? SDKCallbacker.SDK_Google_ConsumePreRegistration_SUCCESS : SDKCallbacker.SDK_Google_ConsumePreRegistration_FAIL, msg);
        }

        public void Brasaria_PointsCode(boolean success, String msg) {
            finish(success ? SDKCallbacker.SDK_Google_Points_Code_SUCCESS : SDKCallbacker.SDK_Google_Points_Code_FAIL, msg);
        }
    };

    public static void login() {
        // While IsExecute is true, a further login returns without reaching the channel.
        if (Brasaria_Statics.IsExecute)
            return;
        Brasaria_Statics.IsExecute = true;
        channel().Login();
    }

    public static void logout() {
        channel().logout();
    }

    public static void switchAccount() {
        channel().SwitchAccount();
    }

    public static void userCenter() {
        channel().Goto_UserCenter();
    }

    /** chargeInfo: JSON with productId, amount, currency, cpParam. Declining the binding (1) forbids the pay. */
    public static void pay(String chargeInfo) throws JSONException {
        // The charge info is handed to the channel before the binding check, so it is already held
        // when Pay runs.
        channel().Analysis_ChargeInfo(new JSONObject(chargeInfo));
        checkPayBindAccount(code -> {
            // Ending 1 (declined) forbids the pay; 2 (no binding needed) and 3 (bound) go on to
            // Pay.
            if (code == 1)
                mCallBackListener.Brasaria_ChargeForbidden();
            else
                channel().Pay();
        });
    }

    /** The callback gets the binding dialog's ending: 3 bound, 1 declined, 2 no binding needed. */
    public static void checkPayBindAccount(Brasaria_Base_Charging.Charging_CheckBinding_callback callback) {
        channel().Channel_CheckPayBindAccount(callback);
    }

    public static void exit() {
        channel().Exit();
    }

    public static String channelSpreads(String... data) {
        return channel().Channel_Spreads(data);
    }

    public static void openUserAgreement() {
        channel().OpenUserAgreement();
    }

    public static void share(int shareType, String caption, String description, String link, String picture) {
        channel().GoSnsShare(shareType, caption, description, link, picture);
    }

    public static String getEnableInterface() {
        return channel().GetEnableInterface();
    }

    public static void onStart() {
        channel().onStart();
    }

    public static void onRestart() {
        channel().onRestart();
    }

    public static void onResume() {
        channel().onResume();
    }

    public static void onPause() {
        channel().onPause();
    }

    public static void onStop() {
        channel().onStop();
    }

    public static void onDestroy() {
        // The activity's onDestroy maps to the channel's Destroyed.
        channel().Destroyed();
    }

    public static void onConfigurationChanged(Configuration configuration) {
        channel().onConfigurationChanged(configuration);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results go to the channel's pay handler, onActivityResultBrasariaPay.
        channel().onActivityResultBrasariaPay(requestCode, resultCode, data);
    }
}
