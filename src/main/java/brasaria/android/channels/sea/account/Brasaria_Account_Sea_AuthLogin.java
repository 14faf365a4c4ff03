/*
 * Runs the SDK's own logins for the overseas channel: re-login of a saved user, hand-off of
 * Facebook and Google logins to channel commands, and one shared login for accounts and tourists.
 * login shows a loading view and picks account login or tourist registration by type. On the reply
 * it saves the user, shows the welcome frame and tells the game through Brasaria_Statics.
 */
package brasaria.android.channels.sea.account;

import static brasaria.android.channels.FB_Play.Brasaria_GoogleFb_Charging.UP_LOGIN_TYPE_BRASARIA;

import org.json.JSONObject;

import brasaria.android.account.Brasaria_LoginAuthority_Net;
import brasaria.android.channels.sea.ui.Brasaria_Account_Sea_WelcomeFloatFrame;
import brasaria.android.info.Brasaria_UserInfo;
import brasaria.android.pay.Brasaria_Entry;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.view.Brasaria_Loading;
import brasaria.android.view.Brasaria_Toast;

public class Brasaria_Account_Sea_AuthLogin {

	/** The first saved user logs in again with what was saved; a failure opens the switch dialog. */
	public void Login() {
		// get(0) needs at least one saved user; with none the list access throws.
		Brasaria_UserInfo user = Brasaria_UserInfo.getUserInfoList(Brasaria_Entry_Model.mActivity, false, false).get(0);
		login(user.getUserType(), user.getUserName(), user.getUserPwd(), () -> {}, Brasaria_Account_Sea_Account.getInstance()::SwitchLogin_Show);
	}

	public void Login_FB() {
		Brasaria_Entry.getInstance(Brasaria_Entry_Model.mActivity).Brasaria_Channel_Spreads("Login");
	}

	public void Login_Google() {
		Brasaria_Entry.getInstance(Brasaria_Entry_Model.mActivity).Brasaria_Channel_Spreads("Sea_GoogleLogin");
	}

	/**
	 * Logs the account in (type 0) or the device's tourist (type 1). On success the user is saved with
	 * pwd and flag 1, welcomed and reported; a failure shows the server's reason, then runs onFail.
	 */
	public static void login(int type, String name, String pwd, Runnable onSuccess, Runnable onFail) {
		Brasaria_Loading.show_Loading(Brasaria_Entry_Model.mActivity, Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_net_login_loading"), false);
		Brasaria_LoginAuthority_Net net = new Brasaria_LoginAuthority_Net(Brasaria_Entry_Model.mActivity, new Brasaria_LoginAuthority_Net.Login_Net_callback() {
			@Override
			public void LoginSuccess(int expire, String token, JSONObject result) {
				Brasaria_Loading.stop_Loading();
				// The login type is saved before onSuccess runs and before the user is rebuilt.
				Brasaria_Account_Sea_Account.getInstance().SaveLoginType_Brasaria(UP_LOGIN_TYPE_BRASARIA);
				onSuccess.run();
				Brasaria_UserInfo user = Brasaria_Entry_Model.getInstance().userInfo;
				// The reply fills the cleared shared user; type, flag and pwd then come from this
				// call's arguments, so Login can replay them from the saved row.
				user.cleanUserInfo();
				user.parseToBaseInfo(result);
				user.setUserType(type);
				user.setUserLoginFlag(1);
				user.setUserPwd(pwd);
				Brasaria_UserInfo.save(Brasaria_Entry_Model.mActivity, user);
				// A tourist is welcomed with a fixed tip string, an account with its user name.
				Brasaria_Account_Sea_WelcomeFloatFrame.getInstance().Show(Brasaria_Entry_Model.mActivity, type == 1
						? Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_loginsuccess_tip_tourist") : user.getUserName());
				// The game gets the token and the reply's userInfo object as text; String.valueOf
				// gives "null" when the reply has none.
				Brasaria_Statics.LoginSuccess(token, String.valueOf(result.optJSONObject("userInfo")));
			}

			@Override
			public void LoginFail(int expire, int statusCode, String messageContent) {
				Brasaria_Loading.stop_Loading();
				// The toast text is chosen by the status code.
				Brasaria_Toast.makeText(Brasaria_Entry_Model.mActivity, Brasaria_Statics.GetToast_Ucenter(Brasaria_Entry_Model.mActivity, statusCode), 0);
				onFail.run();
			}
		});
		// A tourist sends neither name nor pwd; registration goes by the device id.
		if (type == 1)
			net.RegistQuick("");
		else
			net.Login(name, pwd);
	}
}
