package brasaria.android.channels.sea.ui;

import android.content.Context;

import brasaria.android.channels.sea.account.Brasaria_Account_Sea_Account;

/** The login form opened from the switch dialog; back returns to the switch dialog. */
public class Brasaria_Account_Sea_NewAccountDialog extends Brasaria_Account_Sea_LoginDialog {
	public Brasaria_Account_Sea_NewAccountDialog(Context context) {
		super(context);
		setOnCancelListener(d -> Brasaria_Account_Sea_Account.getInstance().SwitchLogin_Show());
	}

	@Override
	protected void close() {
		Brasaria_Account_Sea_Account.getInstance().HideNewUser();
	}
}
