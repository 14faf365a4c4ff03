/*
 * Runs the account flow for this channel through a single instance that holds the login,
 * new-account and switch-account dialogs it has opened. Login() reads the last login type saved in
 * the "sea_google" preferences file. It then resumes the stored user, shows a dialog, or hands off
 * to FB or Google through Brasaria_Account_Sea_AuthLogin. Login_TouristQuick registers a quick
 * account, saves it with login flag 1 and records the login type, so a later Login() resumes it
 * without a dialog. logout() saves flag 0, so the next Login() opens the switch dialog instead.
 */
package brasaria.android.channels.sea.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.account.Brasaria_LoginAuthority_Net;
import brasaria.android.channels.FB_Play.Brasaria_GoogleFb_Charging;
import brasaria.android.channels.sea.ui.Brasaria_Account_Sea_AccountDialog;
import brasaria.android.channels.sea.ui.Brasaria_Account_Sea_BindAccountDialog;
import brasaria.android.channels.sea.ui.Brasaria_Account_Sea_ExitDialog;
import brasaria.android.channels.sea.ui.Brasaria_Account_Sea_LoginDialog;
import brasaria.android.channels.sea.ui.Brasaria_Account_Sea_NewAccountDialog;
import brasaria.android.channels.sea.ui.Brasaria_Account_Sea_SwitchAccountDialog;
import brasaria.android.channels.sea.ui.Brasaria_Account_Sea_Webview;
import brasaria.android.channels.sea.ui.Brasaria_Account_Sea_WelcomeFloatFrame;
import brasaria.android.info.Brasaria_UserInfo;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.view.Brasaria_Loading;
import brasaria.android.view.Brasaria_Toast;
import brasaria.tools.android.logs.Logs;

public class Brasaria_Account_Sea_Account {

	/**
	 * The instance is created when the class loads, so this never returns null and needs no setup
	 * call.
	 */
	public static Brasaria_Account_Sea_Account getInstance() {
		return mBrasaria_Account_Sea_Account;
	}

	public void Login() {
		// A new AuthLogin is created on every call, and the FB, Google and auto-login branches
		// below use it. A stored value that matches none of the three constants falls through
		// every branch, so no login starts and no dialog opens.
		mBrasaria_Account_Sea_AuthLogin = new Brasaria_Account_Sea_AuthLogin();
		// 取得上次記錄的登入類型
		int type = GetLoginType_Brasaria("sea_google");
		Logs.i("info", "up_Login_type  === " + type);
		if (type == Brasaria_GoogleFb_Charging.UP_LOGIN_TYPE_BRASARIA) {
			// A null or empty list means no account was ever saved on this device, so the plain
			// login dialog is shown instead.
			List<Brasaria_UserInfo> mUserList = Brasaria_UserInfo.getUserInfoList(Brasaria_Entry_Model.mActivity, false, false);
			if (mUserList != null && mUserList.size() > 0) {
				Logs.i("info", Log_Tag + "Login mUserList.size = "
						+ mUserList.size());
				// Only the first stored user is checked.
				// Flag 1 means this user never logged out, because logout() stores 0, so login
				// proceeds without a dialog. Otherwise the switch-account dialog lets the user
				// choose.
				if (mUserList.get(0).getUserLoginFlag() == 1) {
					mBrasaria_Account_Sea_AuthLogin.Login();
				} else {
					SwitchLogin_Show();
				}
			} else {
				Login_Show();
			}
		} else if (type == Brasaria_GoogleFb_Charging.UP_LOGIN_TYPE_FB) {
			mBrasaria_Account_Sea_AuthLogin.Login_FB();
		} else if (type == Brasaria_GoogleFb_Charging.UP_LOGIN_TYPE_GOOGLE) {
			mBrasaria_Account_Sea_AuthLogin.Login_Google();

		}
	}

	/**
	 * mLogin_Dialog is replaced on every call, so hideDialog can only dismiss the dialog created
	 * by the latest call.
	 */
	public void Login_Show() {
		this.mLogin_Dialog = new Brasaria_Account_Sea_AccountDialog(Brasaria_Entry_Model.mActivity);
		if (!mLogin_Dialog.isShowing()) {
			mLogin_Dialog.show();
		}
	}

	/**
	 * IsExecute is reset only when a dialog was actually showing; if the dialog was already
	 * dismissed elsewhere, the flag is left as it was.
	 */
	public void hideDialog() {
		if (mLogin_Dialog != null && mLogin_Dialog.isShowing()) {
			mLogin_Dialog.dismiss();
			mLogin_Dialog = null;
			Brasaria_Statics.IsExecute = false;
			Logs.i("info", Log_Tag + "mLogin_Dialog is closed!");
		}
	}

	/**
	 * Same pattern as Login_Show: the field always points at the latest dialog, which HideNewUser
	 * dismisses.
	 */
	public void SwitchNewUser() {
		this.mBrasaria_Account_Sea_NewAccountDialog = new Brasaria_Account_Sea_NewAccountDialog(Brasaria_Entry_Model.mActivity);
		if (!mBrasaria_Account_Sea_NewAccountDialog.isShowing()) {
			mBrasaria_Account_Sea_NewAccountDialog.show();
		}
	}

	public void HideNewUser() {
		if (mBrasaria_Account_Sea_NewAccountDialog != null
				&& mBrasaria_Account_Sea_NewAccountDialog.isShowing()) {
			mBrasaria_Account_Sea_NewAccountDialog.dismiss();
			mBrasaria_Account_Sea_NewAccountDialog = null;
			Brasaria_Statics.IsExecute = false;
			Logs.i("info", Log_Tag + "mBrasaria_Account_Sea_NewAccountDialog is closed!");
		}
	}

	/**
	 * Login() opens this dialog when the first stored user has a login flag other than 1, for
	 * example after logout().
	 */
	public void SwitchLogin_Show() {
		this.mBrasaria_Account_Sea_SwitchAccountDialog = new Brasaria_Account_Sea_SwitchAccountDialog(Brasaria_Entry_Model.mActivity);
		if (!mBrasaria_Account_Sea_SwitchAccountDialog.isShowing()) {
			mBrasaria_Account_Sea_SwitchAccountDialog.show();
		}
	}

	public void HideSwitchUser() {
		if (mBrasaria_Account_Sea_SwitchAccountDialog != null
				&& mBrasaria_Account_Sea_SwitchAccountDialog.isShowing()) {
			mBrasaria_Account_Sea_SwitchAccountDialog.dismiss();
			mBrasaria_Account_Sea_SwitchAccountDialog = null;
			Brasaria_Statics.IsExecute = false;
			Logs.i("info", Log_Tag
					+ "mBrasaria_Account_Sea_SwitchAccountDialog is closed!");
		}
	}

	/**
	 * Switching accounts opens the same dialog as a resumed login that found a logged-out user.
	 */
	public void SwitchAccount() {
		SwitchLogin_Show();
	}

	/**
	 * The user is saved with flag 0 before cleanUserInfo(). Done the other way round, the emptied
	 * data would be saved. With no user ID, nothing is saved, but LogoutSuccess is still reported.
	 */
	public void logout() {
		// 記錄登出狀態
		if (!Brasaria_Statics.IsNull(Brasaria_Entry_Model.getInstance().userInfo
				.getUserID())) {
			Brasaria_Entry_Model.getInstance().userInfo.setUserLoginFlag(0);
			Brasaria_UserInfo.save(Brasaria_Entry_Model.mActivity, Brasaria_Entry_Model.getInstance().userInfo);
			Brasaria_Entry_Model.getInstance().userInfo.cleanUserInfo();
		}
		Brasaria_Statics.LogoutSuccess();
	}

	// 呼叫使用者中心
	public void UserCenter() {
		// Without a user ID, the toast is shown and no web view opens.
		if (Brasaria_Statics.IsNull(Brasaria_Entry_Model.getInstance().userInfo
				.getUserID())) {
			Brasaria_Toast.makeText(Brasaria_Entry_Model.mActivity, Brasaria_GetResId.GetString(
					Brasaria_Entry_Model.mActivity, "brasaria_tip_useriderror"), 0);
			return;
		}

		Brasaria_Account_Sea_Webview m_web = new Brasaria_Account_Sea_Webview(
				Brasaria_Entry_Model.mActivity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		// The token is sent as the "tokenId" field of a JSON object, which is placed in the
		// jsonStr query parameter of the user-center URL.
		JSONObject mParam = new JSONObject();
		String token = Brasaria_Entry_Model.getInstance().userInfo.getUserToken();
		try {
			mParam.put("tokenId", token);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		String Url = Brasaria_Entry_Model.getInstance().netInitData.getUser_url()
				+ "/sdk/index.do?jsonStr=" + mParam.toString();
		m_web.show_webview(Url);
	}

	public void BindAccount_Show(Brasaria_Account_Sea_BindAccountDialog.Binding_callback mBinding_callback) {
		mBindDialog = new Brasaria_Account_Sea_BindAccountDialog(Brasaria_Entry_Model.mActivity,
				mBinding_callback);
		mBindDialog.show();
	}

	/**
	 * 判斷使用者類型是否為 0
	 */
	public boolean check_UserTYPE() {
		// Login_TouristQuick sets type 1, so quick-login users never pass this check.
		if (Brasaria_Entry_Model.getInstance().userInfo.getUserType() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/***
	 * 判斷是否需要彈出綁定視窗
	 */
	public boolean check_UserBind() {
		Logs.i("info", "check_UserBind isIsBrasariaUser() = "
				+ Brasaria_Entry_Model.getInstance().userInfo.isIsBrasariaUser()
				+ " isForceOtherBindSwitch = "
				+ Brasaria_Entry_Model.getInstance().netInitData
						.isForceOtherBindSwitch()
				+ " isForceBindSwitch =  "
				+ Brasaria_Entry_Model.getInstance().netInitData
						.isForceBindSwitch()
				+ "  getUserType = "
				+ Brasaria_Entry_Model.getInstance().userInfo.getUserType());
		// Type 0 users are never asked to bind. Non-Brasaria users (FB, Google) follow the
		// other-bind switch, and Brasaria users follow the bind switch.
		if (check_UserTYPE()) {
			return false;
		} else {
			if (!Brasaria_Entry_Model.getInstance().userInfo.isIsBrasariaUser()) {
				// 若登入的是 FB Google 則參照是否其他帳號要綁定的設定檔
				return Brasaria_Entry_Model.getInstance().netInitData
						.isForceOtherBindSwitch();
			} else {
				if (Brasaria_Entry_Model.getInstance().userInfo.isIsBrasariaUser()) {
					return Brasaria_Entry_Model.getInstance().netInitData
							.isForceBindSwitch();
				} else {
					return false;
				}
			}
		}
	}

	/***
	 * 快速登入
	 */
	public void Login_TouristQuick() {
		// Registers a quick account over the network. Success stores the user and then shows the
		// bind dialog. Failure falls back to the login dialog.
		Logs.i("info", "Login_TouristQuick ++++++++++");
		// Both callbacks close this loading view before anything else.
		showLoading();
		mLoginAuthority_Net = new Brasaria_LoginAuthority_Net(Brasaria_Entry_Model.mActivity,
				new Brasaria_LoginAuthority_Net.Login_Net_callback() {
					@Override
					public void LoginSuccess(int returnCode, final String token,
							final JSONObject result) {
						// Saving the Brasaria type, together with flag 1 set below, makes the next
						// Login() call mBrasaria_Account_Sea_AuthLogin.Login() directly, with no
						// dialog.
						SaveLoginType_Brasaria(Brasaria_GoogleFb_Charging.UP_LOGIN_TYPE_BRASARIA);
						CloseLoading();
						/* 關掉LOGIN 彈Dialog畫面 */
						hideDialog();
						JSONObject mObject = null;
						try {
							mObject = result.getJSONObject("userInfo");
						} catch (JSONException mJSONException) {
							mJSONException.printStackTrace();
						}
						// The userInfo text is captured in a final variable so the bind dialog
						// callback can pass it to LoginSuccess later.
						final String SuccessUserinfo = mObject.toString();
						// Clearing before parsing keeps fields of a previously loaded user from
						// mixing into the new one.
						Brasaria_Entry_Model.getInstance().userInfo
								.cleanUserInfo();
						Brasaria_Entry_Model.getInstance().userInfo
								.parseToBaseInfo(result);
						// Type 1 makes check_UserTYPE() false, so check_UserBind() follows the
						// server bind switches for this user.
						Brasaria_Entry_Model.getInstance().userInfo
								.setUserType(1);
						Brasaria_Entry_Model.getInstance().userInfo
								.setUserLoginFlag(1);
						Brasaria_Entry_Model.getInstance().userInfo
								.setUserPwd("123456");
						// 儲存使用者資料
						Brasaria_UserInfo.save(Brasaria_Entry_Model.mActivity,
								Brasaria_Entry_Model.getInstance().userInfo);
						// LoginSuccess is reported only from inside this callback, after the bind
						// dialog answers. Ids 1 and 2 show the tourist welcome text, id 3 shows
						// the user name, and any other id reports nothing.
						Brasaria_Account_Sea_Account
								.getInstance()
								.BindAccount_Show(
										new Brasaria_Account_Sea_BindAccountDialog.Binding_callback() {

											@Override
											public void callback(
													int callbackType_id) {
												if (callbackType_id == 2) {
													Brasaria_Account_Sea_WelcomeFloatFrame
															.getInstance()
															.Show(Brasaria_Entry_Model.mActivity,
																	Brasaria_GetResId
																			.GetString(
																					Brasaria_Entry_Model.mActivity,
																					"brasaria_loginsuccess_tip_tourist"));
													Brasaria_Statics
															.LoginSuccess(
																	token,
																	SuccessUserinfo);
												}
												else if (callbackType_id == 1) {
													Brasaria_Account_Sea_WelcomeFloatFrame
															.getInstance()
															.Show(Brasaria_Entry_Model.mActivity,
																	Brasaria_GetResId
																			.GetString(
																					Brasaria_Entry_Model.mActivity,
																					"brasaria_loginsuccess_tip_tourist"));
													Brasaria_Statics
															.LoginSuccess(
																	token,
																	SuccessUserinfo);

												}
												else if (callbackType_id == 3) {
													Brasaria_Account_Sea_WelcomeFloatFrame
															.getInstance()
															.Show(Brasaria_Entry_Model.mActivity,
																	Brasaria_Entry_Model
																			.getInstance().userInfo
																			.getUserName());
													Brasaria_Statics
															.LoginSuccess(
																	token,
																	SuccessUserinfo);
												}
											}
										});
					}

					@Override
					public void LoginFail(int returnCode, int errorCode,
							String returnMsg) {
						// On failure, the loading view and any open login dialog are closed, and a
						// new login dialog is opened so the user can enter an account and
						// password.
						CloseLoading();
						hideDialog();
						// 導入帳號密碼登入
						Login_Show();
					}
				});
		// This only starts the request; one of the two callbacks above runs when the result
		// arrives.
		mLoginAuthority_Net.RegistQuick("");

	}

	/**
	 * Created eagerly, so getInstance() can be called from any thread without locking.
	 */
	private static Brasaria_Account_Sea_Account mBrasaria_Account_Sea_Account = new Brasaria_Account_Sea_Account();
	private Brasaria_Account_Sea_AccountDialog mLogin_Dialog = null;
	private Brasaria_LoginAuthority_Net mLoginAuthority_Net = null;

	private Brasaria_Account_Sea_AuthLogin mBrasaria_Account_Sea_AuthLogin;

	private Brasaria_Account_Sea_BindAccountDialog mBindDialog = null;

	private Brasaria_Account_Sea_NewAccountDialog mBrasaria_Account_Sea_NewAccountDialog = null;

	private Brasaria_Account_Sea_SwitchAccountDialog mBrasaria_Account_Sea_SwitchAccountDialog = null;

	private static final String Log_Tag = "SEA_Account > ";

	private void showLoading() {
		Brasaria_Loading.show_Loading(Brasaria_Entry_Model.mActivity,
				Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity,
						"brasaria_net_login_loading"), false);
	}

	private void CloseLoading() {
		Brasaria_Loading.stop_Loading();
	}

	/**
	 * Each call builds and shows a new exit dialog with the exit message from the string
	 * resources.
	 */
	public void exit() {

		new Brasaria_Account_Sea_ExitDialog(Brasaria_Entry_Model.mActivity, "",
				 Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_exit_msg")).show();
	}

	
	/***
	 * 顯示忘記密碼畫面
	 * @param username		預設username 帶去給webview
	 * @param password		預設password 關閉webview後 帶回原本 Login畫面
	 */
	public void showFindpwd_Web(final String username,final String password) {
		// The username is Base64-encoded into "uname". The whole JSON text is then passed through
		// Uri.encode below, because Base64 output can contain '+', '/' and '=', which have meaning
		// in a query string.
		JSONObject mParam 	= new JSONObject();
		try {
			mParam.put("uname", Brasaria_Statics.base64encode(username));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		Brasaria_Account_Sea_Webview m_web = new Brasaria_Account_Sea_Webview(
				Brasaria_Entry_Model.mActivity, 0);
		// When the web view closes, a new login dialog is created and filled with the username and
		// password passed in, so the user returns to login with the fields restored.
		m_web.setCloseCallback(new Brasaria_Account_Sea_Webview.WebviewClose_callback() {
			
			@Override
			public void close_callback() {
				//關閉webview要顯示返回視窗
				Brasaria_Account_Sea_LoginDialog mLoginDialog =  new Brasaria_Account_Sea_LoginDialog(Brasaria_Entry_Model.mActivity);
				mLoginDialog.setAccountName_show(username, password);
			}
			
		});
		String Url = Brasaria_Entry_Model.getInstance().netInitData.getUser_url()
				+ "/sdk/forgetPwd.do?jsonStr=" + Uri.encode(mParam.toString());
		m_web.show_webview(Url);
	}

	/**
	 * Uses the same file and key ("sea_google") that Login() reads. commit() writes synchronously,
	 * so the type is on disk before the method returns.
	 */
	public void SaveLoginType_Brasaria(int type) {
		SharedPreferences mUSharedPreferences = Brasaria_Entry_Model.mActivity
				.getSharedPreferences("sea_google", Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = mUSharedPreferences.edit();
		mEditor.putInt("sea_google", type);
		mEditor.commit();
	}

	/**
	 * The file name is fixed as "sea_google", and only the key comes from the caller. Login()
	 * passes "sea_google", the same key SaveLoginType_Brasaria writes. The method returns 0 when
	 * nothing has been saved under that key.
	 */
	public int GetLoginType_Brasaria(String key) {
		SharedPreferences mUSharedPreferences = Brasaria_Entry_Model.mActivity
				.getSharedPreferences("sea_google", Context.MODE_PRIVATE);
		return mUSharedPreferences.getInt(key, 0);
	}

}
