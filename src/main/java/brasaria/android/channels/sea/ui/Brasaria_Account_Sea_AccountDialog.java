package brasaria.android.channels.sea.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import brasaria.android.channels.sea.account.Brasaria_Account_Sea_Account;
import brasaria.android.pay.Brasaria_Entry;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;

/** The first login dialog: tourist quick login, account login, Facebook or Google. */
public class Brasaria_Account_Sea_AccountDialog extends Dialog {
	public Brasaria_Account_Sea_AccountDialog(Context context) {
		super(context, Brasaria_GetResId.GetId(Brasaria_Entry_Model.mActivity, "brasaria_LoginDialog", "style"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Brasaria_GetResId.GetId(Brasaria_Entry_Model.mActivity, "brasaria_account_sea_accountdialog", "layout"));
		setCancelable(false);
		onClick("brasaria_account_tourist", v -> Brasaria_Account_Sea_Account.getInstance().Login_TouristQuick());
		onClick("brasaria_account_login", v -> new Brasaria_Account_Sea_LoginDialog(Brasaria_Entry_Model.mActivity).show());
		onClick("brasaria_account_fblogin", v -> spread("Login"));
		onClick("brasaria_account_googlelogin", v -> spread("Sea_GoogleLogin"));
	}

	private void onClick(String name, View.OnClickListener listener) {
		findViewById(Brasaria_GetResId.GetId(Brasaria_Entry_Model.mActivity, name, "id")).setOnClickListener(listener);
	}

	private void spread(String command) {
		Brasaria_Account_Sea_Account.getInstance().hideDialog();
		Brasaria_Entry.getInstance(Brasaria_Entry_Model.mActivity).Brasaria_Channel_Spreads(command);
	}
}
