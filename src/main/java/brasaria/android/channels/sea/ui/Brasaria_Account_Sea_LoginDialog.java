/*
 * Logs in with a typed name and password through the account login, and can switch to the
 * forgot-password web page. A successful login runs close(), which subclasses override to return
 * somewhere else. setAccountName_show fills the form before showing it.
 */
package brasaria.android.channels.sea.ui;

import android.content.Context;
import android.widget.TextView;

import brasaria.android.channels.sea.account.Brasaria_Account_Sea_Account;
import brasaria.android.channels.sea.account.Brasaria_Account_Sea_AuthLogin;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.view.Brasaria_Toast;

/** Account name and password login, with the forgot-password page. */
public class Brasaria_Account_Sea_LoginDialog extends Brasaria_Account_Sea_BaseDialog {
	private final TextView mUserText = find("brasaria_login_usertext");
	private final TextView mPwdText = find("brasaria_login_pwd");

	public Brasaria_Account_Sea_LoginDialog(Context context) {
		super(context, "brasaria_account_sea_logindialog");
		find("brasaria_login_enter").setOnClickListener(v -> login(mUserText.getText().toString(), mPwdText.getText().toString()));
		find("brasaria_login_findpwd").setOnClickListener(v -> {
			dismiss();
			// The dialog is dismissed first, then the typed name and password are passed to the
			// forgot-password page.
			Brasaria_Account_Sea_Account.getInstance().showFindpwd_Web(mUserText.getText().toString(), mPwdText.getText().toString());
		});
	}

	/**
	 * Fills both fields, for example from a saved user, and then shows the dialog.
	 */
	public void setAccountName_show(String name, String pwd) {
		mUserText.setText(name);
		mPwdText.setText(pwd);
		show();
	}

	/**
	 * The success action: it closes this form and hides the account dialog behind it.
	 */
	protected void close() {
		dismiss();
		Brasaria_Account_Sea_Account.getInstance().hideDialog();
	}

	private void login(String name, String pwd) {
		// IsNull also treats blank text and the literal "null" as empty, so "  " shows the error
		// toast and sends no login.
		if (Brasaria_Statics.IsNull(name) || Brasaria_Statics.IsNull(pwd))
			Brasaria_Toast.makeText(Brasaria_Entry_Model.mActivity, Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_dialog_login_up_error"), 0);
		else
			Brasaria_Account_Sea_AuthLogin.login(0, name, pwd, this::close, () -> {});
	}
}
