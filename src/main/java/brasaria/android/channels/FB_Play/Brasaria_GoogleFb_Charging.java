/*
 * Bundles Facebook login and sharing, Google sign-in, Google Play Games (PGS) account binding,
 * Google billing and in-app review behind the Brasaria_Base_Charging channel interface. Init
 * builds the helper objects and registers the callbacks below. Each login result then flows from a
 * helper callback into the shared Brasaria_Entry_Model user info and the Brasaria_Statics success
 * or fail notifications. PGS results are sent to Brasaria_kor_Binding and cached in static fields,
 * which Login reads to skip the account UI when a bound account is already known. Most other
 * overrides forward lifecycle events, activity results and string commands to the helpers, so Init
 * must run before them.
 */
package brasaria.android.channels.FB_Play;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import com.facebook.Profile;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.account.Brasaria_LoginAuth;
import brasaria.android.channels.FB.Brasaria_FB_Charging;
import brasaria.android.channels.Google.Brasaria_Google_Charging;
import brasaria.android.channels.GoogleLogin.Brasaria_GoogleLib_Login;
import brasaria.android.channels.GoogleLogin.Brasaria_GooglePgs_Login;
import brasaria.android.channels.GoogleReview.Brasaria_GoogleReview_Charging;
import brasaria.android.channels.Brasaria_Base_Charging;
import brasaria.android.channels.net.Brasaria_kor_Binding;
import brasaria.android.channels.sea.account.Brasaria_Account_Sea_Account;
import brasaria.android.channels.sea.ui.Brasaria_Account_Sea_BindAccountDialog;
import brasaria.android.channels.sea.ui.Brasaria_Account_Sea_Webview;
import brasaria.android.channels.sea.ui.Brasaria_Account_Sea_WelcomeFloatFrame;
import brasaria.android.channels.sea.uitls.Brasaria_Sea_static;
import brasaria.android.info.Brasaria_UserInfo;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.statistics.Brasaria_Statistics_Entry;
import brasaria.android.uitls.Brasaria_LocaleUtils;
import brasaria.tools.android.logs.Logs;

/**
 * Channel adapter whose helper fields stay null until Init runs; lifecycle overrides such as
 * onStart and Destroyed call the helpers without null checks.
 */
public class Brasaria_GoogleFb_Charging extends Brasaria_Base_Charging {

    /**
     * Prefix for the log lines written by Goto_UserCenter.
     */
    private static final String Log = "FBPlay ==>";

    private Brasaria_FB_Charging mBrasaria_FB_Charging;
    private Brasaria_GoogleLib_Login mBrasaria_GoogleLib_Login;
    private Brasaria_Google_Charging mBrasaria_Google_Charging;
    private Brasaria_GooglePgs_Login mBrasaria_GooglePgs_Login;
    public Brasaria_GoogleReview_Charging mBrasaria_GoogleReview_Charging;
    /**
     * Holds the server auth request for the current Facebook login. It is created when the Graph
     * request completes and set back to null on every outcome, success or failure.
     */
    private Brasaria_LoginAuth mLoginAuth = null;

    /**
     * Login type codes stored through SaveLoginType_Brasaria; logout reads the stored code under
     * UP_LOGIN_KEY to pick which provider to sign out of.
     */
    public static final int UP_LOGIN_TYPE_BRASARIA = 0;
    public static final int UP_LOGIN_TYPE_FB = 1;
    public static final int UP_LOGIN_TYPE_GOOGLE = 2;
    public static final String UP_LOGIN_KEY = "sea_google";
    public static final String SharedPreferences = "sea_google";

    /**
     * These are static, so the binding state survives between instances of this class. setPgsMap
     * and Login read them.
     */
    private static String pgsPlayerId;
    /**
     * Written on PGS login success and only logged in this class.
     */
    private static String pgsServerAuthToken;
    private static String pgsPalmTokenId;
    /**
     * Raw bind status from the last PGS binding reply; logout resets it to 0, and Login treats any
     * nonzero value as bound.
     */
    public static int isPgsBind = 0;

    /**
     * Receives the PGS sign-in result, stores the server auth token and player id, then asks
     * Brasaria_kor_Binding whether that player is linked to an account.
     */
    private Brasaria_GooglePgs_Login.GooglePGS_Login_callback mGooglePGS_Login_callback = new Brasaria_GooglePgs_Login.GooglePGS_Login_callback() {
        @Override
        public void LoginSuccess(String serverAuthToken, String PlayerId) {
            pgsServerAuthToken = serverAuthToken;
            pgsPlayerId = PlayerId;

            Logs.i("info", "pgsServerAuthToken:" + pgsServerAuthToken + "  pgsPlayerId:" + pgsPlayerId);

            // The binding request is started and answered asynchronously, so isPgsBind keeps its
            // old value until onComplete_Success runs; a Login call made before that still sees
            // the old value.
            new Brasaria_kor_Binding(Brasaria_Entry_Model.mActivity, PlayerId, serverAuthToken, new Brasaria_kor_Binding.OnBindUsCompleteListener() {

                @Override
                public void onComplete_Success(int is_bind_status, String palmtokenId, JSONObject userInfo) {
                    // Stored before the status check, so any reply overwrites the previous status,
                    // including a 0 that turns off the bound path in Login.
                    isPgsBind = is_bind_status;
                    Logs.i("info", "kor userInfo:" + userInfo.toString());
                    if (is_bind_status == 1) {
                        try {
                            pgsPalmTokenId = palmtokenId;

                            // getString throws JSONException when a key is absent, which jumps to
                            // the catch before any setter below runs, so a reply missing one of
                            // these three keys leaves the user info unchanged.
                            String userPlatformId = userInfo.getString("userPlatformId");
                            String loginType = userInfo.getString("loginType");
                            String tokenID = userInfo.getString("tokenId");

                            // uid is optional and set only when non-empty; when the parse reaches
                            // the "id" field it overwrites this user ID.
                            if (userInfo.has("uid")) {
                                String uid = userInfo.getString("uid");
                                if (!Brasaria_Statics.IsNull(uid)) {
                                    Brasaria_Entry_Model.getInstance().userInfo.setUserID(uid);
                                }
                            }
                            if (userInfo.has("bindingMode")) {
                                String bindingMode = userInfo.getString("bindingMode");
                                if (!Brasaria_Statics.IsNull(bindingMode)) {
                                    // A bindingMode of "2" maps to user type 0 and any other
                                    // non-empty value to 1; when the key is absent or empty, the
                                    // current user type is kept.
                                    if (bindingMode.equals("2")) {
                                        Brasaria_Entry_Model.getInstance().userInfo.setUserType(0);
                                    } else {
                                        Brasaria_Entry_Model.getInstance().userInfo.setUserType(1);
                                    }
                                }
                            }

                            // The account fields come from a nested "userInfo" object inside the
                            // reply, while the platform id, login type and token come from the
                            // reply's top level.
                            JSONObject mJSONObject = userInfo.getJSONObject("userInfo");
                            Logs.i("info", "mJSONObject:" + mJSONObject.toString());
                            String id = mJSONObject.getString("id");
                            String userName = mJSONObject.getString("userName");
                            Brasaria_Entry_Model.getInstance().userInfo.setUserID(id);
                            Brasaria_Entry_Model.getInstance().userInfo.setUserName(userName);
                            Brasaria_Entry_Model.getInstance().userInfo.setUserPlatformId(userPlatformId);
                            Brasaria_Entry_Model.getInstance().userInfo.setUserToken(tokenID);
                            Brasaria_Entry_Model.getInstance().userInfo.setUserloginType(loginType);

                            // parseToBaseInfo receives the whole reply, not just the nested
                            // object.
                            Brasaria_Entry_Model.getInstance().userInfo.parseToBaseInfo(userInfo);
                        } catch (Exception mException) {
                            mException.printStackTrace();
                        }
                    } else {
                        // The token is kept even when unbound, so setPgsMap can still use it.
                        pgsPalmTokenId = palmtokenId;
                    }
                }

                @Override
                public void onComplete_Fail(int code, String msg) {
                    // A failed binding request changes neither isPgsBind nor pgsPalmTokenId, so
                    // values from an earlier binding stay in effect.
                    Logs.i("info", "onComplete_Fail code :" + code + "message ：" + msg);
                }

            }).start();
        }

        @Override
        public void LoginFail(int code, String msg) {
            // A failed PGS sign-in is only logged; Login then takes the account UI path unless an
            // earlier binding left the static fields filled.
            Logs.i("info", "code :" + code + "msg ：" + msg);
        }
    };

    /**
     * Receives Google sign-in results and reports them straight to Brasaria_Statics; unlike the
     * Facebook path, no server auth request is made here.
     */
    private Brasaria_GoogleLib_Login.GoogleLib_Login_callback mGoogleLib_Login_callback = new Brasaria_GoogleLib_Login.GoogleLib_Login_callback() {

        @Override
        public void LoginSuccess(final boolean isSwitching, String accountId, String accountName, String accessToken, String idToken) {
            // The GOOGLE type is saved before the success notification so that a later logout
            // signs out of Google sign-in.
            Brasaria_Account_Sea_Account.getInstance().SaveLoginType_Brasaria(UP_LOGIN_TYPE_GOOGLE);
            Brasaria_Account_Sea_WelcomeFloatFrame.getInstance().Show(Brasaria_Entry_Model.mActivity, Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_string_sea_google_user"));
            // isSwitching picks the account-switch or the normal success notification; both
            // receive the Google account id and name, not a server token.
            if (isSwitching)
                Brasaria_Statics.SwitchingLoginSuccess(accountId, accountName);
            else
                Brasaria_Statics.LoginSuccess(accountId, accountName);
        }

        @Override
        public void LoginFail(boolean isSwitching, int resultCode, String failMSG) {
            // isSwitching is not used on failure; only the result code is forwarded.
            Brasaria_Statics.LoginFail(resultCode);
        }
    };

    /**
     * Run on a new thread started from the Facebook completion listener. It reads mLoginAuth when
     * it runs, not when the thread is created.
     */
    private Runnable check = new Runnable() {

        @Override
        public void run() {
            mLoginAuth.start();
        }

    };

    /**
     * Receives the Facebook Graph request result and turns the current access token into a server
     * login through Brasaria_LoginAuth.
     */
    private Brasaria_FB_Charging.BrasariaFBOnCompleteListener mBrasariaFBOnCompleteListener = new Brasaria_FB_Charging.BrasariaFBOnCompleteListener() {

        public void onError(FacebookException mFacebookException) {
        }

        public void onCancel() {
        }

        @Override
        public void onCompleted(JSONObject mObject, GraphResponse mGraphResponse) {
            try {
                // The profile can be null; the nickname is added to the login map only when a
                // profile exists.
                Profile profile = Profile.getCurrentProfile();
                AccessToken accessToken = AccessToken.getCurrentAccessToken();

                // Without an access token the login cannot continue: the auth request is dropped,
                // the Facebook session is logged out and LoginFail is reported with code 10.
                if (accessToken == null) {
                    mLoginAuth = null;
                    mBrasaria_FB_Charging.brasaria_logout();
                    Brasaria_Statics.LoginFail(10);
                    return;
                }

                String userId = accessToken.getUserId();
                String mTokenaccessToken = accessToken.getToken();

                Logs.i("info", "Base_ChargingDK_LOGIN_SUCCESS DkErrorCode.DK_LOGIN_SUCCESS");
                // A new map replaces the previous login data on each Facebook login; it holds Uid,
                // accessToken and, when a profile exists, NickName.
                Brasaria_Statics.mHashMap_Login = new HashMap<>();
                if (profile != null)
                    Brasaria_Statics.mHashMap_Login.put("NickName", profile.getName());
                Brasaria_Statics.mHashMap_Login.put("Uid", userId);
                Brasaria_Statics.mHashMap_Login.put("accessToken", mTokenaccessToken);

                // The auth result is delivered to mOnCompleteListener below.
                mLoginAuth = new Brasaria_LoginAuth(Brasaria_Entry_Model.mActivity, "0231", mOnCompleteListener);
                // start() is called on a separate thread through the check runnable rather than on
                // the callback's thread.
                new Thread(check).start();

            } catch (Exception mException) {
                mException.printStackTrace();

                mLoginAuth = null;
                mBrasaria_FB_Charging.brasaria_logout();
                Brasaria_Statics.LoginFail(10);
            }
        }

    };

    /**
     * Finishes a Facebook login after the server auth replies, deciding whether to report success
     * at once or after the account binding dialog.
     */
    private Brasaria_LoginAuth.OnCompleteListener mOnCompleteListener = new Brasaria_LoginAuth.OnCompleteListener() {
        public void onComplete_Success(String token, String msg) {
            // Cleared first so the next Facebook login builds a fresh request.
            mLoginAuth = null;
            // The FB type is saved before any UI so that logout later signs out of Facebook, even
            // while the binding dialog is still open.
            Brasaria_Account_Sea_Account.getInstance().SaveLoginType_Brasaria(UP_LOGIN_TYPE_FB);
            Logs.i("info", "onComplete_Success LoginSuccess");
            // When check_UserTYPE is true, success is reported at once; otherwise isFbBindAccount
            // decides whether the binding dialog is shown first.
            if (Brasaria_Account_Sea_Account.getInstance().check_UserTYPE()) {
                Brasaria_Account_Sea_WelcomeFloatFrame.getInstance().Show(Brasaria_Entry_Model.mActivity, Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_string_sea_fb_user"));
                Brasaria_Statics.LoginSuccess(token, msg);
            } else {

                if (Brasaria_Sea_static.isFbBindAccount()) {
                    // LoginSuccess is deferred until the dialog calls back; the callback ignores
                    // the type value, so any dialog result ends in success.
                    Brasaria_Account_Sea_Account.getInstance().BindAccount_Show(new Brasaria_Account_Sea_BindAccountDialog.Binding_callback() {

                        @Override
                        public void callback(int type) {
                            Brasaria_Account_Sea_WelcomeFloatFrame.getInstance().Show(Brasaria_Entry_Model.mActivity, Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_string_sea_fb_user"));
                            Brasaria_Statics.LoginSuccess(token, msg);
                        }

                    });
                    // Runs right after the dialog is shown, not after its callback, and only on
                    // this branch.
                    Brasaria_Sea_static.saveFbLastLoginTime();
                } else {
                    Brasaria_Account_Sea_WelcomeFloatFrame.getInstance().Show(Brasaria_Entry_Model.mActivity, Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_string_sea_fb_user"));
                    Brasaria_Statics.LoginSuccess(token, msg);
                }

            }
        }

        // A failed server auth signs out of Facebook and forwards the server's own code and
        // message.
        public void onComplete_Fail(int code, String msg) {
            mLoginAuth = null;
            mBrasaria_FB_Charging.brasaria_logout();
            Brasaria_Statics.LoginFail(code, msg);
        }
    };

    /**
     * Builds and initialises every helper, then reports InitSuccess synchronously once all of them
     * are set up.
     */
    @Override
    public void Init() {
        mBrasaria_FB_Charging = new Brasaria_FB_Charging();
        mBrasaria_GoogleLib_Login = new Brasaria_GoogleLib_Login();
        mBrasaria_Google_Charging = new Brasaria_Google_Charging();

        mBrasaria_FB_Charging.Init();
        mBrasaria_GoogleLib_Login.init(mGoogleLib_Login_callback);
        mBrasaria_Google_Charging.Init();
        mBrasaria_GooglePgs_Login = new Brasaria_GooglePgs_Login();
        mBrasaria_GooglePgs_Login.init(mGooglePGS_Login_callback);
        // The Facebook listener is set after that helper's Init, so any result it delivers later
        // goes to mBrasariaFBOnCompleteListener.
        mBrasaria_FB_Charging.setBrasariaFBOnCompleteListener(mBrasariaFBOnCompleteListener);
        mBrasaria_GoogleReview_Charging = new Brasaria_GoogleReview_Charging();
        mBrasaria_GoogleReview_Charging.Init();
        Brasaria_Statics.mCallBackListener.Brasaria_InitSuccess();
    }

    /**
     * Delegates payment to Google billing; returns false only when Init has not created that
     * helper.
     */
    @Override
    public boolean Pay() {
        Logs.i("info", "Pay!!!!!!!!!!!");
        if (mBrasaria_Google_Charging == null)
            return false;
        return mBrasaria_Google_Charging.Pay();
    }

    /**
     * Chooses between reporting success from the already bound PGS account and opening the account
     * login UI; it always returns true, and the actual result comes through Brasaria_Statics.
     */
    @Override
    public boolean Login() {
        Brasaria_Statics.IsExecute = false;
        try {
            // Refreshes pgsPalmTokenId from ExtendInfo first, so the bound check below uses the
            // newest token. With isPgsBind 1, a stored user ID "123" and ExtendInfo holding
            // palmTokenId "abc", the bound branch runs; if ExtendInfo lacks palmTokenId, the token
            // becomes "" and the account login UI opens instead.
            setPgsMap();

            Logs.i("info", "Login!!!");
            Logs.i("info", "isPgsBind:" + isPgsBind);

            // All three conditions must pass for the bound path: a nonzero bind status, a
            // non-empty user ID and a non-empty palm token.
            if (isPgsBind == 0 || Brasaria_Statics.IsNull(Brasaria_Entry_Model.getInstance().userInfo.getUserID()) || Brasaria_Statics.IsNull(pgsPalmTokenId)) {
                Brasaria_Account_Sea_Account.getInstance().Login();
            } else {
                try {
                    // The bound path sends the login statistic, starts the heartbeat and reports
                    // success with the stored user token; any exception here falls back to the
                    // account login UI.
                    Brasaria_Statistics_Entry.getInstance().sendAccountLogin();// Statistics
                    Brasaria_Entry_Model.getInstance().mBrasaria_Account_HeartBeat.startHeartbeat();
                    Brasaria_Statics.LoginSuccess(Brasaria_Entry_Model.getInstance().userInfo.getUserToken(), Brasaria_Entry_Model.getInstance().userInfo.toString());
                } catch (Exception mException) {
                    mException.printStackTrace();
                    Brasaria_Account_Sea_Account.getInstance().Login();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

            // Failures in setPgsMap or the checks above also fall back to the account login UI.
            Brasaria_Account_Sea_Account.getInstance().Login();
        }
        return true;
    }

    /**
     * Refreshes pgsPalmTokenId from ExtendInfo and rebuilds the PGS login map. If ExtendInfo is
     * null, the previous token is kept. If it lacks "palmTokenId", the token is reset to "", which
     * also disables the bound fast path in Login.
     */
    public static void setPgsMap() {
        // Static, so it can run without an instance; it reads and writes only static state.
        try {
            JSONObject mJSONObject = Brasaria_Statics.ExtendInfo;
            if (mJSONObject != null) {
                Logs.i("info", mJSONObject.toString());
                try {
                    pgsPalmTokenId = mJSONObject.getString("palmTokenId");
                    Logs.i("info", "setPgsMap palmTokenId" + pgsPalmTokenId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    pgsPalmTokenId = "";
                }
            }

            Logs.i("info", "pgsPalmTokenId:" + pgsPalmTokenId + "  pgsPlayerId:" + pgsPlayerId);

            // The PGS login map is rebuilt only when both the player id and the palm token are
            // non-empty; otherwise the previous map, if any, is left in place.
            if (!TextUtils.isEmpty(pgsPlayerId)) {
                if (!TextUtils.isEmpty(pgsPalmTokenId)) {
                    Brasaria_Statics.mHashMap_Pgs_Login = new HashMap<>();
                    Brasaria_Statics.mHashMap_Pgs_Login.put("platformName", "PGS");
                    Brasaria_Statics.mHashMap_Pgs_Login.put("playerId", pgsPlayerId);
                    Brasaria_Statics.mHashMap_Pgs_Login.put("palmTokenId", pgsPalmTokenId);
                }
            }

        } catch (Exception mException) {
            mException.printStackTrace();
        }
    }

    /**
     * Forwards destruction to the Facebook, Google billing and Google sign-in helpers.
     */
    @Override
    public void Destroyed() {
        mBrasaria_FB_Charging.Destroyed();
        mBrasaria_Google_Charging.Destroyed();
        mBrasaria_GoogleLib_Login.Destroyed();
    }

    /**
     * Refreshes the PGS map, then opens the account switch UI when saved users exist, or the login
     * UI when the list is null, empty or loading it throws.
     */
    @Override
    public void SwitchAccount() {
        setPgsMap();
        try {
            List<Brasaria_UserInfo> mlist = Brasaria_UserInfo.getUserInfoList(Brasaria_Entry_Model.mActivity, false, false);
            if (mlist != null && mlist.size() > 0) {
                Brasaria_Account_Sea_Account.getInstance().SwitchAccount();
            } else {
                Brasaria_Account_Sea_Account.getInstance().Login_Show();
            }
        } catch (Exception e) {
            e.printStackTrace();

            Brasaria_Account_Sea_Account.getInstance().Login_Show();
        }
    }

    /**
     * Opens the user center directly for users that pass check_UserTYPE; other users get the
     * binding dialog first.
     */
    @Override
    public void Goto_UserCenter() {
        Logs.i("info", Log + " Goto_UserCenterGoto_UserCenter  ");
        Logs.i("msg", Log + " userType：" + Brasaria_Account_Sea_Account.getInstance().check_UserTYPE() + "isIsBrasariaUser:" + Brasaria_Entry_Model.getInstance().userInfo.isIsBrasariaUser());
        if (Brasaria_Account_Sea_Account.getInstance().check_UserTYPE()) {
            Brasaria_Account_Sea_Account.getInstance().UserCenter();
        } else {
            Brasaria_Account_Sea_Account.getInstance().BindAccount_Show(new Brasaria_Account_Sea_BindAccountDialog.Binding_callback() {
                @Override
                public void callback(int code) {
                    // Only code 3 sets the login flag to 0, saves the user info and opens the user
                    // center; any other code closes the flow without opening it.
                    if (3 == code) {
                        Logs.i("info", "BindMobile_Success");
                        Brasaria_Entry_Model.getInstance().userInfo.setUserLoginFlag(0);
                        Brasaria_UserInfo.save(Brasaria_Entry_Model.mActivity, Brasaria_Entry_Model.getInstance().userInfo);
                        Brasaria_Account_Sea_Account.getInstance().UserCenter();
                    }
                }

            });
        }
    }

    /**
     * Both float frame hooks do nothing in this channel.
     */
    @Override
    public void CloseFloatFrame() {
    }

    @Override
    public void ShowFloatFrame() {
    }

    /**
     * Logs out through the provider that was used to sign in, read back from the stored login
     * type.
     */
    @Override
    public void logout() {
        Logs.i("info", "logout()!!!!!!");
        Logs.i("info", "UP_LOGIN_KEY:" + Brasaria_Account_Sea_Account.getInstance().GetLoginType_Brasaria(UP_LOGIN_KEY));
        // With no user ID, only a toast is shown; isPgsBind and the stored type are left as they
        // are.
        if (Brasaria_Statics.IsNull(Brasaria_Entry_Model.getInstance().userInfo.getUserID())) {
            Toast.makeText(Brasaria_Entry_Model.mActivity, Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_tip_useriderror"), Toast.LENGTH_SHORT).show();
        } else {
            isPgsBind = 0;
            Logs.i("info", "logout isPgsBind:" + isPgsBind);
            // The stored type is put back to UP_LOGIN_TYPE_BRASARIA before the provider sign-out,
            // so a later logout will not sign out of that provider again.
            if (Brasaria_Account_Sea_Account.getInstance().GetLoginType_Brasaria(UP_LOGIN_KEY) == UP_LOGIN_TYPE_FB) {
                Brasaria_Account_Sea_Account.getInstance().SaveLoginType_Brasaria(UP_LOGIN_TYPE_BRASARIA);
                mBrasaria_FB_Charging.logout();
            } else if (Brasaria_Account_Sea_Account.getInstance().GetLoginType_Brasaria(UP_LOGIN_KEY) == UP_LOGIN_TYPE_GOOGLE) {
                Brasaria_Account_Sea_Account.getInstance().SaveLoginType_Brasaria(UP_LOGIN_TYPE_BRASARIA);
                mBrasaria_GoogleLib_Login.google_signOut();
            } else {
                // Only this branch calls the account logout; the Facebook and Google branches call
                // just the provider sign-out.
                Brasaria_Account_Sea_Account.getInstance().logout();
            }
        }
    }

    /**
     * data[0] is the command name. Named Google commands go to the sign-in, billing or review
     * helper; any other command falls through to the Facebook helper. The return value is "" on
     * every path.
     */
    @Override
    public String Channel_Spreads(String... data) {
        Logs.i("info", "Base_Charging Channel_Spreads data =" + data[0]);

        if (data[0].equals("Sea_GoogleLogin")) {
            if (mBrasaria_GoogleLib_Login == null)
                return "";
            mBrasaria_GoogleLib_Login.google_login();
        } else if (data[0].equals("google_product_id")) {
            if (mBrasaria_Google_Charging == null)
                return "";
            mBrasaria_Google_Charging.Channel_Spreads(data);
        } else if (data[0].equals("to_GooglePlay")) {
            rateNow(Brasaria_Entry_Model.mActivity, Brasaria_Entry_Model.mActivity.getPackageName());
        } else if (data[0].startsWith("GoogleAchievements")) {
            if (mBrasaria_GoogleLib_Login == null)
                return "";
            mBrasaria_GoogleLib_Login.Channel_Spreads(data);
        } else if (data[0].equals("CheckGooglePreRegistrationCode")) {
            // These billing commands pass the whole data array on, so their arguments follow the
            // command name in data.
            mBrasaria_Google_Charging.Channel_Spreads(data);
        } else if (data[0].equals("ConsumeGooglePreRegistrationCode")) {
            mBrasaria_Google_Charging.Channel_Spreads(data);
        } else if (data[0].equals("QueryInventoryPurchase")) {
            mBrasaria_Google_Charging.Channel_Spreads(data);
        } else if (data[0].equals("CheckGooglePromotionCode")) {
            mBrasaria_Google_Charging.Channel_Spreads(data);
        } else if (data[0].equals("CheckGooglePointsCode")) {
            mBrasaria_Google_Charging.Channel_Spreads(data);
        } else if (data[0].equals("SkuDetails")) {
            mBrasaria_Google_Charging.Channel_Spreads(data);
        } else if (data[0].equals("SubsSkuDetails")) {
            mBrasaria_Google_Charging.Channel_Spreads(data);
        } else if (data[0].equals("showAppReview")) {
            mBrasaria_GoogleReview_Charging.Channel_Spreads(data);
        } else {
            if (mBrasaria_FB_Charging == null)
                return "";
            mBrasaria_FB_Charging.Channel_Spreads(data);
        }
        return "";
    }

    /**
     * Every activity result is passed to each non-null helper in turn: Facebook, Google sign-in,
     * then Google billing; the request code is not checked here.
     */
    @Override
    public void onActivityResultBrasariaPay(int requestCode, int resultCode, Intent data) {

        if (mBrasaria_FB_Charging != null)
            mBrasaria_FB_Charging.onActivityResultBrasariaPay(requestCode, resultCode, data);

        if (mBrasaria_GoogleLib_Login != null)
            mBrasaria_GoogleLib_Login.onActivityResult(requestCode, resultCode, data);

        if (mBrasaria_Google_Charging != null)
            mBrasaria_Google_Charging.onActivityResultBrasariaPay(requestCode, resultCode, data);
    }

    /**
     * Delegates to the account module's exit and always returns true.
     */
    @Override
    public boolean Exit() {
        Brasaria_Account_Sea_Account.getInstance().exit();
        return true;
    }

    /**
     * Always returns true, whatever the billing helper does with the JSON.
     */
    @Override
    public boolean Analysis_ChargeInfo(JSONObject mJSONObject) {
        mBrasaria_Google_Charging.Analysis_ChargeInfo(mJSONObject);
        return true;
    }

    /**
     * Builds the interface list through Brasaria_Statics with all three flags set.
     */
    @Override
    public String GetEnableInterface() {
        return Brasaria_Statics.GetEnableInterface(true, true, true);
    }

    /**
     * Forwards start to the Facebook, Google sign-in and Google billing helpers.
     */
    @Override
    public void onStart() {
        mBrasaria_FB_Charging.onStart();
        mBrasaria_GoogleLib_Login.onStart();
        mBrasaria_Google_Charging.onStart();
    }

    @Override
    public void onRestart() {
    }

    /**
     * Forwards resume to billing, then applies the locale again to the application context.
     */
    @Override
    public void onResume() {
        mBrasaria_Google_Charging.onResume();

        Brasaria_LocaleUtils.updateEnterLocale(Brasaria_Entry_Model.mActivity.getApplicationContext());
    }

    @Override
    public void onPause() {
        Logs.i("info", "FBPlay ==> onPause =  ");
    }

    /**
     * Only the Google sign-in helper receives stop.
     */
    @Override
    public void onStop() {
        mBrasaria_GoogleLib_Login.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration arg0) {
    }

    /**
     * Sharing is handled only by the Facebook helper.
     */
    @Override
    public void GoSnsShare(int shareType, String caption, String description, String link, String picture) {
        mBrasaria_FB_Charging.GoSnsShare(shareType, caption, description, link, picture);
    }

    /**
     * Shows the binding dialog before a payment and passes every result code to the caller.
     */
    @Override
    public void Channel_CheckPayBindAccount(final Charging_CheckBinding_callback callback) {
        Logs.i("info", "Channel_CheckPayBindAccountChannel_CheckPayBindAccountChannel_CheckPayBindAccount");
        Brasaria_Account_Sea_Account.getInstance().BindAccount_Show(new Brasaria_Account_Sea_BindAccountDialog.Binding_callback() {

            @Override
            public void callback(int code) {
                // On code 3 the login flag is set to 1, where Goto_UserCenter sets 0, and the user
                // info is saved before the caller is told.
                if (3 == code) {
                    Logs.i("info", "BindMobile_Success");
                    Brasaria_Entry_Model.getInstance().userInfo.setUserLoginFlag(1);
                    Brasaria_UserInfo.save(Brasaria_Entry_Model.mActivity, Brasaria_Entry_Model.getInstance().userInfo);
                    callback.callback(code);
                } else {
                    callback.callback(code);
                }
            }

        });
    }

    /**
     * Shows the user agreement page in a full-screen webview; the URL is the user URL from the
     * server init data with a fixed path appended.
     */
    @Override
    public void OpenUserAgreement() {
        Logs.i("info", "Brasaria_FBPlay_Charging  OpenUserAgreement ");
        Brasaria_Account_Sea_Webview mBrasaria_Account_Sea_Webview = new Brasaria_Account_Sea_Webview(Brasaria_Entry_Model.mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        String url = Brasaria_Entry_Model.getInstance().netInitData.getUser_url() + "/sdk/toProtocol.do";
        mBrasaria_Account_Sea_Webview.show_webview(url);
    }

    /**
     * Opens this app's Play Store page. It tries a market: intent restricted to the Play Store app
     * first and falls back to the web URL when that does not resolve; if neither resolves, nothing
     * opens and no error is reported.
     */
    public void rateNow(Context aContext, String aPackageName) {

        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("market://details?id=" + aPackageName));
            i.setPackage("com.android.vending");
            if (i.resolveActivity(aContext.getPackageManager()) != null) {
                aContext.startActivity(i);

            } else {
                Intent iA = new Intent(Intent.ACTION_VIEW);
                iA.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + aPackageName));
                if (iA.resolveActivity(aContext.getPackageManager()) != null) {
                    aContext.startActivity(iA);
                }
            }

        } catch (ActivityNotFoundException anfe) {

            // A start that still fails is only logged, under the Brasaria_LocaleUtils tag.
            Logs.i(Brasaria_LocaleUtils.class.getSimpleName(), "GoogleMarket Intent not found");
        }

    }

}
