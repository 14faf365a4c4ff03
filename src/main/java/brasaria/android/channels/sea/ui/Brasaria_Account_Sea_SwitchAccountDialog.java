/*
 * Shows a modal dialog where the player picks one of the accounts stored on the device and logs in
 * with it, deletes a stored account, starts a new account, or hands off to the mFblogin or
 * mGoogleLogin channel login. onCreate builds the views, makes this class the click listener and
 * fills the name and password fields from the first stored account. Picking a row in the drop-down
 * popup refills those fields through mTouch_callback and updates userType. The Enter button then
 * branches on userType: type 1 runs a quick tourist registration, and type 0 sends the typed name
 * and password to mLoginAuthority_Net, whose callback saves the result into the shared user info
 * and reports success or failure.
 */
package brasaria.android.channels.sea.ui;

import static brasaria.android.channels.FB_Play.Brasaria_GoogleFb_Charging.UP_LOGIN_TYPE_BRASARIA;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.account.Brasaria_LoginAuthority_Net;
import brasaria.android.account.Brasaria_SQLiteOpenHelper;
import brasaria.android.channels.sea.account.Brasaria_Account_Sea_Account;
import brasaria.android.channels.sea.uitls.Brasaria_Sea_static;
import brasaria.android.info.Brasaria_UserInfo;
import brasaria.android.pay.Brasaria_Entry;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.uitls.Brasaria_LocaleUtils;
import brasaria.android.view.Brasaria_Loading;
import brasaria.android.view.Brasaria_Toast;
import brasaria.tools.android.logs.Logs;

public class Brasaria_Account_Sea_SwitchAccountDialog extends Dialog implements View.OnClickListener,AdapterView.OnItemClickListener{
	private static final String Log_Tag = "Brasaria_Account_Sea_SwitchAccountDialog  ==>";
	private TextView mUserText;
	private TextView mPwdText;
	private ImageView mFblogin;
	private ImageView mGoogleLogin;
	private Button mEnterButton;
	private Button mNewUserButton;
	private ImageView mPullImag;
	private String mAccount;
	private String mPwd;
	/**
	 * 0 means a name-and-password account and 1 means a tourist account. It is set from the first
	 * stored account in setUserinfo and from the picked row in onItemClick, and Login_onClick
	 * branches on it. It stays 0 when no account is stored.
	 */
	private int userType;
	private Brasaria_LoginAuthority_Net mLoginAuthority_Net;
	private Brasaria_Account_Sea_TipBoxDialog mAccount_Sea_TipBoxDialog;
	private Brasaria_Account_Sea_ListAdapter mListAdapter;
	private List<Brasaria_UserInfo> mAllUserList;
	private ListView mListView;
	private PopupWindow mPopupWindow;
	private int mIndex=0;
	private LinearLayout mLinearLayout;
	/**
	 * JSON text of the userInfo object from the tourist login reply. It is kept in a field because
	 * the bind-dialog callback passes it to LoginSuccess later. It keeps its earlier value, null
	 * at first, if that object is missing from the reply.
	 */
	private String SuccessUserinfo;
	public Brasaria_Account_Sea_SwitchAccountDialog(Context context) {
		// The dialog style is looked up by name from Brasaria_Entry_Model.mActivity, not from the
		// context argument.
		super(context, Brasaria_GetResId.GetId(Brasaria_Entry_Model.mActivity, "brasaria_LoginDialog", "style"));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logs.i("info",Log_Tag+"onCreate ");
		setContentView(Brasaria_GetResId.GetId(Brasaria_Entry_Model.mActivity, "brasaria_account_sea_switchaccountdialog", "layout"));
		setCanceledOnTouchOutside(false);
		Locale _Locale = Brasaria_LocaleUtils.getUserLocale(Brasaria_Entry_Model.mActivity);
		// Updates the activity's locale only when needUpdateLocale reports that it differs from
		// the user's saved locale.
		if(Brasaria_LocaleUtils.needUpdateLocale(Brasaria_Entry_Model.mActivity, _Locale)) {
			Brasaria_LocaleUtils.updateEnterLocale(Brasaria_Entry_Model.mActivity);

		}
		// Order matters: initListener and initData use the views and mAllUserList that initView
		// sets up.
		initView();
		initListener();
		initData();
		
	}
	private void initView(){
		mListView = new ListView(Brasaria_Entry_Model.mActivity);
		// This same list object backs the adapter, so removals in delete change what the popup
		// shows once notifyDataSetChanged runs.
		mAllUserList = Brasaria_UserInfo.getUserInfoList(Brasaria_Entry_Model.mActivity,false,false);
		mListAdapter = new Brasaria_Account_Sea_ListAdapter(Brasaria_Entry_Model.mActivity,mAllUserList,new Brasaria_Account_Sea_ListAdapter.Callback(){
			@Override
			public void click(View v) {
				delete(v);	
			}
		});
		mListView.setAdapter(mListAdapter);
		mListView.setOnItemClickListener(this);
		// Focusable popup holding the stored-account list. The non-null background drawable set
		// below lets outside touches dismiss it on older platform versions.
		mPopupWindow = new PopupWindow(mListView,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,true);
		mPopupWindow.setTouchable(true);   
		mPopupWindow.setOutsideTouchable(true);  
		mPopupWindow.setBackgroundDrawable(new ColorDrawable());	
		mLinearLayout = findViewById(Brasaria_GetResId.GetId(Brasaria_Entry_Model.mActivity,"brasaria_switchdialog_linearlayout","id"));
		mLoginAuthority_Net=new Brasaria_LoginAuthority_Net(Brasaria_Entry_Model.mActivity, mLogin_Net_callback);
		mEnterButton = findViewById(Brasaria_GetResId.GetId(Brasaria_Entry_Model.mActivity,"brasaria_sea_switch_enter","id"));
		mNewUserButton = findViewById(Brasaria_GetResId.GetId(Brasaria_Entry_Model.mActivity,"brasaria_sea_switch_newuser","id"));
		mFblogin=findViewById(Brasaria_GetResId.GetId(Brasaria_Entry_Model.mActivity,"brasaria_sea_switch_fblogin","id"));
		mGoogleLogin=findViewById(Brasaria_GetResId.GetId(Brasaria_Entry_Model.mActivity,"brasaria_sea_switch_googlelogin","id"));
		mUserText = findViewById(Brasaria_GetResId.GetId(Brasaria_Entry_Model.mActivity,"brasaria_switchdialog_usertext","id"));
		mPwdText = findViewById(Brasaria_GetResId.GetId(Brasaria_Entry_Model.mActivity,"brasaria_switchdialog_pwd","id"));
		mPullImag = findViewById(Brasaria_GetResId.GetId(Brasaria_Entry_Model.mActivity,"brasaria_switchdialog_input_pull","id"));
	}
	private void initListener(){
		mEnterButton.setOnClickListener(this);
		mNewUserButton.setOnClickListener(this);
		mFblogin.setOnClickListener(this);
		mGoogleLogin.setOnClickListener(this);
		mPullImag.setOnClickListener(this);
		
	}
	private void initData(){
		setUserinfo();
	}
	/**
	 * Asks for confirmation, then removes the account whose list position is stored as the clicked
	 * view's tag. The adapter must set an Integer tag that indexes mAllUserList in the same order
	 * it displays the rows.
	 */
	public void delete(final View v){
		mAccount_Sea_TipBoxDialog = new Brasaria_Account_Sea_TipBoxDialog(Brasaria_Entry_Model.mActivity, true, "", "", Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity,"brasaria_string_sea_isdelete"), new Brasaria_Account_Sea_TipBoxDialog.OnTipClickListener() {
			
			@Override
			public void onClickConfirm() {
				int index=(Integer) v.getTag();
				// The entry is read before removal so its user ID is still available for the
				// database delete.
				Brasaria_UserInfo userInfo=mAllUserList.get(index);		
				mAllUserList.remove(index);
				mListAdapter.notifyDataSetChanged();
				mListView.invalidateViews();
				delete(Brasaria_Entry_Model.mActivity,userInfo.getUserID());
				mUserText.setText("");
				mPwdText.setText("");
				// Deleting the last stored account leaves nothing to switch to, so the dialog
				// closes and the regular login screen opens instead.
				if(mAllUserList.size()==0){
					dismiss();
					Brasaria_Account_Sea_Account.getInstance().Login_Show();
				}
			
			}
			
			@Override
			public void onClickCancel() {
				if(mAccount_Sea_TipBoxDialog.isShowing()){
					mAccount_Sea_TipBoxDialog.dismiss();
				}
			}
		});
		mAccount_Sea_TipBoxDialog.show();
	}
	/**
	 * Deletes the rows of the UserInfo table whose userid matches, opening and closing its own
	 * helper on each call. A null ID skips the delete but still closes the database. If two rows
	 * share the ID, ret logs 2.
	 */
	public  void delete(Context context,String userID)
	{	
		Brasaria_SQLiteOpenHelper mydbHelper = new Brasaria_SQLiteOpenHelper(context);
		SQLiteDatabase db = mydbHelper.getWritableDatabase();
		Logs.i("info","userId="+userID);
		if(userID!=null){
			int ret=db.delete("UserInfo", "userid = ?", new String[]{userID});
			Logs.i("info","delete index="+ret);
		}
		db.close();
		mydbHelper.close();
	}
	@Override
	public void onClick(View v) {
		if(v==mEnterButton){
			// Enter, the Google branch and doFacebookLogin each set Brasaria_Entry.LoginFlag to 1
			// before starting a login.
			Brasaria_Entry.LoginFlag=1;
			Login_onClick();
			
		}else if(v==mNewUserButton){
			// Closes this dialog before the singleton opens the new-user flow.
			dismiss();
			Brasaria_Account_Sea_Account.getInstance().SwitchNewUser();
			
		}else if(v==mFblogin){//FBLogin
			checkFacebookLogin();
			
		}else if(v==mGoogleLogin){//google
			Brasaria_Entry.LoginFlag=1;
			List<Brasaria_UserInfo> mUserList = Brasaria_UserInfo.getUserInfoList(Brasaria_Entry_Model.mActivity, true, false);
			Logs.i("info", "Login mUserList.size = "+mUserList.size());
			// Sets the login flag of the first account returned to 0 before handing off to the
			// channel login. An empty list skips this step.
			if(mUserList!=null && mUserList.size()>0){
				mUserList.get(0).setUserLoginFlag(0);
			}
			Brasaria_Account_Sea_Account.getInstance().HideSwitchUser();
			Brasaria_Entry.getInstance(Brasaria_Entry_Model.mActivity).Brasaria_Channel_Spreads("Sea_GoogleLogin");
			
		}else if(v==mPullImag){
			// The popup width is copied from the input row each time it opens, because that row's
			// width is known only after layout.
			mPopupWindow.setWidth(mLinearLayout.getWidth());
			mPopupWindow.showAsDropDown(mLinearLayout); 
			
		}
		
	}
	/**
	 * showLoading runs first, so each early return below calls CloseLoading, and the network
	 * callbacks close the spinner otherwise.
	 */
	private void Login_onClick(){
		showLoading();
		Logs.i("info", "userType="+userType);
		if( userType == 1 ){//游客登录
			Login_TouristQuick();
		}
		else if(userType == 0){//普通用户登录
			mPwd = mPwdText.getText().toString();
			mAccount = mUserText.getText().toString();
			// An empty name or password shows a toast, closes this dialog and sends the user to
			// the new-user flow.
			if(Brasaria_Statics.IsNull(mPwd) || Brasaria_Statics.IsNull(mAccount)){
				Brasaria_Toast.makeText(Brasaria_Entry_Model.mActivity, Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_dialog_login_up_error"),
						0);
				CloseLoading();
				dismiss();
				Brasaria_Account_Sea_Account.getInstance().SwitchNewUser();
				return;
			}
			// Rejects any text whose byte count in the default charset differs from its char
			// count, meaning any non-ASCII character under UTF-8. For example, "abc" gives 3 chars
			// and 3 bytes and passes, while "é" gives 1 char and 2 bytes and fails. The dialog
			// stays open so the user can retype.
			if(mPwd.length()!=mPwd.getBytes().length||mAccount.length()!=mAccount.getBytes().length ){
				
				Brasaria_Toast.makeText(Brasaria_Entry_Model.mActivity, Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity,"brasaria_tip_account_notchinese_error"), 
						0);
				CloseLoading();
				return;
			}
			Logs.i("info", "  mAccount = " + mAccount);
			mLoginAuthority_Net.Login(mAccount, mPwd);
			
		}
	}
	/**
	 * Calls RegistQuick with an empty string on a separate Brasaria_LoginAuthority_Net with its
	 * own callback. On success it saves the returned user as type 1 and logged in, then opens the
	 * bind-account dialog. The game is told of success only from inside that dialog's callback.
	 */
	private void Login_TouristQuick(){
		Logs.i("info","Login_TouristQuick ++++++++++");
		showLoading();
		Brasaria_LoginAuthority_Net _LoginAuthority_Net = new Brasaria_LoginAuthority_Net(Brasaria_Entry_Model.mActivity, new Brasaria_LoginAuthority_Net.Login_Net_callback() {
			@Override
			public void LoginSuccess(int expire, final String token, JSONObject successContent) {//登陆成功
				// Saves the login type through this class's own SaveLoginType_Brasaria, while the
				// password path uses the account singleton's method.
				SaveLoginType_Brasaria(UP_LOGIN_TYPE_BRASARIA);		
				CloseLoading();
				dismiss();
				try {
					JSONObject userinfo=successContent.getJSONObject("userInfo");
					SuccessUserinfo=userinfo.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}				
				// cleanUserInfo runs before parseToBaseInfo here. The password login callback
				// below skips that call.
				Brasaria_Entry_Model.getInstance().userInfo.cleanUserInfo();
				Brasaria_Entry_Model.getInstance().userInfo.parseToBaseInfo(successContent);
				Brasaria_Entry_Model.getInstance().userInfo.setUserType(1);
				Brasaria_Entry_Model.getInstance().userInfo.setUserLoginFlag(1);
				Brasaria_Entry_Model.getInstance().userInfo.setUserPwd("123456");
				Brasaria_UserInfo.save(Brasaria_Entry_Model.mActivity, Brasaria_Entry_Model.getInstance().userInfo);
				Brasaria_Account_Sea_Account.getInstance().BindAccount_Show(new Brasaria_Account_Sea_BindAccountDialog.Binding_callback() {
					
					@Override
					public void callback(int CallbackFlag) {
						// Callback flags 1 and 2 show the tourist welcome text, and 3 shows the
						// stored user name. All three then report LoginSuccess with the token from
						// the registration reply. Any other flag reports nothing.
						if(CallbackFlag==2){
							Brasaria_Account_Sea_WelcomeFloatFrame.getInstance().Show(Brasaria_Entry_Model.mActivity, Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity,"brasaria_loginsuccess_tip_tourist"));
							Brasaria_Statics.LoginSuccess(token, SuccessUserinfo);			
						}else if(CallbackFlag==1){
							Brasaria_Account_Sea_WelcomeFloatFrame.getInstance().Show(Brasaria_Entry_Model.mActivity, Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity,"brasaria_loginsuccess_tip_tourist"));
							Brasaria_Statics.LoginSuccess(token, SuccessUserinfo);

						}else if(CallbackFlag==3){
							Brasaria_Account_Sea_WelcomeFloatFrame.getInstance().Show(Brasaria_Entry_Model.mActivity, Brasaria_Entry_Model.getInstance().userInfo.getUserName());
							Brasaria_Statics.LoginSuccess(token, SuccessUserinfo);

						}						
					}
				});			
				
			}
			@Override
			public void LoginFail(int expire, int statusCode, String messageContent) {
				// On failure only the spinner closes. The dialog stays open and no toast is shown.
				CloseLoading();
				
			}
		});
		_LoginAuthority_Net.RegistQuick("");
	}
	private void showLoading(){
		Brasaria_Loading.show_Loading(Brasaria_Entry_Model.mActivity, Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_net_login_loading"), false);
	}
	// 关闭登陆动画
	private void CloseLoading() {
		Brasaria_Loading.stop_Loading();
	}
	/**
	 * Fills the inputs from the first stored account. The password is set only when non-empty, and
	 * a tourist account shows a label instead of its name. An empty or null list leaves the fields
	 * blank and userType at 0.
	 */
	private void setUserinfo(){
		if(mAllUserList != null){
			Logs.i("info", "Login mUserList.size = " + mAllUserList.size());
			
		}
		if(mAllUserList!=null && mAllUserList.size()>0){
			Brasaria_UserInfo _UserInfo = mAllUserList.get(0);
			mUserText.setText(_UserInfo.getUserName());
			if(!TextUtils.isEmpty(_UserInfo.getUserPwd())) mPwdText.setText(_UserInfo.getUserPwd());
			userType = _UserInfo.getUserType();
			if(userType == 1){
				mUserText.setText(Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity,"brasaria_dialog_loading_tip_tourist"));				
			}
		}	
	}
	public interface PullList_Touch_callback{
		public void onTouch(int index,String username,String pwd,int type);
	}
	/**
	 * Refills the inputs from a picked row. For a tourist row the name field gets the tourist
	 * label, which is harmless because the type-1 login path never reads the text fields.
	 */
	public PullList_Touch_callback mTouch_callback = new PullList_Touch_callback() {
		
		@Override
		public void onTouch(int index,String username,String pwd,int type) {
			Logs.i("info", "========= mTouch_callback index ===="+index);
			mUserText.setText(username);
			if(type==1){
				mUserText.setText(Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity,"brasaria_dialog_loading_tip_tourist"));
			}
			mPwdText.setText(pwd);
			
		}
	};
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
				}
				else if(event.getKeyCode() == KeyEvent.KEYCODE_SEARCH){
			       return true;
			    }
				else if(event.getKeyCode() == KeyEvent.KEYCODE_MENU){
			       return true;
			    }
			}
			// 拦截返回键、搜索键、menu键
			if(event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == KeyEvent.ACTION_MULTIPLE){
			   if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			       return true;
			   }
			   else if(event.getKeyCode() == KeyEvent.KEYCODE_SEARCH){
			       return true;
			   }
			   else if(event.getKeyCode() == KeyEvent.KEYCODE_MENU){
			       return true;
			   }
			}
			return super.dispatchKeyEvent(event);

	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes mAllUserList, the list the adapter shows, so it selects the same
		// account as the tapped row.
		mIndex=position;	
        mListAdapter.notifyDataSetChanged();
        mListView.invalidateViews();
        if(mPopupWindow.isShowing()){
        	mPopupWindow.dismiss();
        }		
        Brasaria_UserInfo userinfo=mAllUserList.get(position);
        Logs.i("info","userinfo:"+userinfo.toString()+"userType:"+userinfo.getUserType());
        // userType is updated before the callback so the next Enter press uses the picked
        // account's type.
        userType = userinfo.getUserType();
        mTouch_callback.onTouch(position,userinfo.getUserName(),userinfo.getUserPwd(),userType);	
	}

	/**
	 * Writes the type under the key "sea_google" in the preferences file of the same name. commit
	 * writes synchronously before returning.
	 */
	public void SaveLoginType_Brasaria(int type){
		 SharedPreferences sharedPreferences=Brasaria_Entry_Model.mActivity.getSharedPreferences("sea_google",Context.MODE_PRIVATE);
		 SharedPreferences.Editor editor=sharedPreferences.edit();
		 editor.putInt("sea_google", type);
		 editor.commit();
	}
	/**
	 * Handles the result of the name-and-password login started in Login_onClick.
	 */
	private Brasaria_LoginAuthority_Net.Login_Net_callback mLogin_Net_callback = new Brasaria_LoginAuthority_Net.Login_Net_callback() {

		@Override
		public void LoginSuccess(int expire, final String token,
				JSONObject successContent) {
			Brasaria_Account_Sea_Account.getInstance().SaveLoginType_Brasaria(UP_LOGIN_TYPE_BRASARIA);
			CloseLoading();
			dismiss();
			String userinfoitem = null;
			// A reply without a userInfo object reports LoginFail with code 10 and returns before
			// anything is saved. By then the dialog has already been dismissed.
			try {
				userinfoitem = successContent.getJSONObject("userInfo")
						.toString();
			} catch (JSONException e) {
				e.printStackTrace();
				Brasaria_Statics.LoginFail(10, Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_LoginFail_Login_Error"));
				return;
			}

			Brasaria_Entry_Model.getInstance().userInfo
					.parseToBaseInfo(successContent);
			// Stores mPwd, which Login_onClick read from the field just before the request.
			Brasaria_Entry_Model.getInstance().userInfo
			.setUserPwd(mPwd);
			Brasaria_Entry_Model.getInstance().userInfo
					.setUserType(0);
			Brasaria_Entry_Model.getInstance().userInfo
					.setUserLoginFlag(1);
			Brasaria_UserInfo.save(Brasaria_Entry_Model.mActivity,
					Brasaria_Entry_Model.getInstance().userInfo);
			Brasaria_Account_Sea_WelcomeFloatFrame.getInstance()
					.Show(Brasaria_Entry_Model.mActivity,
							Brasaria_Entry_Model.getInstance().userInfo
									.getUserName());// 登陆成功显示欢迎语
			// The token passed on comes from the parsed user info, not from the callback's token
			// parameter.
			Brasaria_Statics.LoginSuccess(
					Brasaria_Entry_Model.getInstance().userInfo.getUserToken(),
					userinfoitem);

		}

		@Override
		public void LoginFail(int expire, int statusCode, String messageContent) {
			CloseLoading();
			String toast = Brasaria_Statics.GetToast_Ucenter(Brasaria_Entry_Model.mActivity, statusCode);
			Brasaria_Toast.makeText(Brasaria_Entry_Model.mActivity, toast,
					0);
			dismiss();
			Brasaria_Account_Sea_Account.getInstance().SwitchNewUser();
		}
	};

	/**
	 * When isShowBindTipsDialog returns true, a tip dialog appears first. Continue proceeds to the
	 * login, while bind-other only logs and starts nothing. The show time is saved as soon as the
	 * tip appears, before the user answers it.
	 */
	private void checkFacebookLogin() {
		if (Brasaria_Sea_static.isShowBindTipsDialog()) {
			Brasaria_Account_Sea_NewTipBoxDialog tipDialog = new Brasaria_Account_Sea_NewTipBoxDialog(Brasaria_Entry_Model.mActivity, false, "", "",
					Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_string_sea_newtip_msg"),
					new Brasaria_Account_Sea_NewTipBoxDialog.OnTipClickListener() {
						@Override
						public void onClickBindOther() {
							Logs.i("info","checkFacebookLogin return login dialog");
						}

						@Override
						public void onClickContinue() {
							doFacebookLogin();
						}
					});
			tipDialog.show();
			Brasaria_Sea_static.saveLastShowBindTipsTime();
		}else{
			doFacebookLogin();
		}
	}

	/**
	 * Follows the same steps as the Google branch of onClick, but passes "Login" to
	 * Brasaria_Channel_Spreads.
	 */
	private void doFacebookLogin() {
		Brasaria_Entry.LoginFlag=1;
		List<Brasaria_UserInfo> mUserList = Brasaria_UserInfo.getUserInfoList(Brasaria_Entry_Model.mActivity, true, false);
		Logs.i("info", "Login mUserList.size = "+mUserList.size());
		if(mUserList!=null && mUserList.size()>0){
			mUserList.get(0).setUserLoginFlag(0);
		}
		Brasaria_Account_Sea_Account.getInstance().HideSwitchUser();
		Brasaria_Entry.getInstance(Brasaria_Entry_Model.mActivity).Brasaria_Channel_Spreads("Login");
	}
}
