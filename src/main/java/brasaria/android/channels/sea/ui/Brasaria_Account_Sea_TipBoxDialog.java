package brasaria.android.channels.sea.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;

/** A message with two buttons; each closes the box, then runs its action. */
public class Brasaria_Account_Sea_TipBoxDialog extends Dialog {
	public interface OnTipClickListener {
		void onClickConfirm();

		void onClickCancel();
	}

	private final String mMsg;
	private final String mConfirmText;
	private final String mCancelText;
	private final Runnable mConfirm;
	private final Runnable mCancel;

	public Brasaria_Account_Sea_TipBoxDialog(Context context, boolean cancelable, String title, String sub, String msg, OnTipClickListener l) {
		this(context, cancelable, msg, "brasaria_string_confirm", "brasaria_string_cancel", l::onClickConfirm, l::onClickCancel);
	}

	Brasaria_Account_Sea_TipBoxDialog(Context context, boolean cancelable, String msg, String confirmText, String cancelText, Runnable confirm, Runnable cancel) {
		super(context, Brasaria_GetResId.GetId(Brasaria_Entry_Model.mActivity, "brasaria_LoginDialog", "style"));
		setCancelable(cancelable);
		mMsg = msg;
		mConfirmText = confirmText;
		mCancelText = cancelText;
		mConfirm = confirm;
		mCancel = cancel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Brasaria_GetResId.GetId(Brasaria_Entry_Model.mActivity, "brasaria_account_sea_tipboxdialog", "layout"));
		((TextView) find("brasaria_tip_msg")).setText(mMsg);
		button("brasaria_tip_confirm", mConfirmText, mConfirm);
		button("brasaria_tip_cancel", mCancelText, mCancel);
	}

	private TextView find(String name) {
		return findViewById(Brasaria_GetResId.GetId(Brasaria_Entry_Model.mActivity, name, "id"));
	}

	private void button(String name, String text, final Runnable action) {
		TextView button = find(name);
		button.setText(Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, text));
		button.setOnClickListener(v -> {
			dismiss();
			action.run();
		});
	}
}
