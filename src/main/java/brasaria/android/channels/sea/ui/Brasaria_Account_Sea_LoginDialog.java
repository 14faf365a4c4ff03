package brasaria.android.channels.sea.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import brasaria.android.account.Brasaria_LoginAuthority_Net;
import brasaria.android.channels.sea.account.Brasaria_Account_Sea_Account;
import brasaria.android.channels.sea.account.Brasaria_Account_Sea_AuthLogin;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.view.Brasaria_Loading;
import brasaria.android.view.Brasaria_Toast;

/** Account name and password login, with the forgot-password page. */
public class Brasaria_Account_Sea_LoginDialog extends Dialog {
	private TextView mUserText;
	private TextView mPwdText;

	public Brasaria_Account_Sea_LoginDialog(Context context) {
		super(context, Brasaria_GetResId.GetId(Brasaria_Entry_Model.mActivity, "brasaria_LoginDialog", "style"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Brasaria_GetResId.GetId(Brasaria_Entry_Model.mActivity, "brasaria_account_sea_logindialog", "layout"));
		mUserText = find("brasaria_login_usertext");
		mPwdText = find("brasaria_login_pwd");
		find("brasaria_login_enter").setOnClickListener(v -> login(mUserText.getText().toString(), mPwdText.getText().toString()));
		find("brasaria_login_findpwd").setOnClickListener(v -> {
			dismiss();
			Brasaria_Account_Sea_Account.getInstance().showFindpwd_Web(mUserText.getText().toString(), mPwdText.getText().toString());
		});
	}

	public void setAccountName_show(String name, String pwd) {
		show();
		mUserText.setText(name);
		mPwdText.setText(pwd);
	}

	protected void close() {
		dismiss();
		Brasaria_Account_Sea_Account.getInstance().hideDialog();
	}

	private TextView find(String name) {
		return findViewById(Brasaria_GetResId.GetId(Brasaria_Entry_Model.mActivity, name, "id"));
	}

	private void login(String name, String pwd) {
		if (Brasaria_Statics.IsNull(name) || Brasaria_Statics.IsNull(pwd)) {
			Brasaria_Toast.makeText(Brasaria_Entry_Model.mActivity, Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_dialog_login_up_error"), 0);
			return;
		}
		Brasaria_Loading.show_Loading(Brasaria_Entry_Model.mActivity, Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_net_login_loading"), false);
		new Brasaria_LoginAuthority_Net(Brasaria_Entry_Model.mActivity, Brasaria_Account_Sea_AuthLogin.callback(0, pwd, this::close, () -> {})).Login(name, pwd);
	}
}
