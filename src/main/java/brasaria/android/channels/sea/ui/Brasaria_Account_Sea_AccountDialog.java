/*
 * Builds the first login dialog and wires its four buttons: tourist quick login, a separate
 * account-login dialog, and Facebook or Google login. The last two first call hideDialog on the
 * shared account object.
 */
package brasaria.android.channels.sea.ui;

import android.content.Context;

import brasaria.android.channels.sea.account.Brasaria_Account_Sea_Account;
import brasaria.android.channels.sea.account.Brasaria_Account_Sea_AuthLogin;
import brasaria.android.pay.Brasaria_Entry_Model;

/** The first login dialog: tourist quick login, account login, Facebook or Google. */
public class Brasaria_Account_Sea_AccountDialog extends Brasaria_Account_Sea_BaseDialog {
	public Brasaria_Account_Sea_AccountDialog(Context context) {
		super(context, "brasaria_account_sea_accountdialog");
		// Not cancelable, so the back key can't dismiss it.
		setCancelable(false);
		Brasaria_Account_Sea_Account account = Brasaria_Account_Sea_Account.getInstance();
		find("brasaria_account_tourist").setOnClickListener(v -> account.Login_TouristQuick());
		// This dialog is not closed here; the login dialog opens on top of it.
		find("brasaria_account_login").setOnClickListener(v -> new Brasaria_Account_Sea_LoginDialog(Brasaria_Entry_Model.mActivity).show());
		find("brasaria_account_fblogin").setOnClickListener(v -> {
			account.hideDialog();
			new Brasaria_Account_Sea_AuthLogin().Login_FB();
		});
		find("brasaria_account_googlelogin").setOnClickListener(v -> {
			account.hideDialog();
			new Brasaria_Account_Sea_AuthLogin().Login_Google();
		});
	}
}
