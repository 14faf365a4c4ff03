/*
 * A reusable message box with two buttons, whose labels are string resource names looked up at
 * build time.
 */
package brasaria.android.channels.sea.ui;

import android.content.Context;
import android.widget.TextView;

import brasaria.android.pay.Brasaria_GetResId;

/** A message with two buttons; each closes the box, then runs its action. */
public class Brasaria_Account_Sea_TipBoxDialog extends Brasaria_Account_Sea_BaseDialog {
	public interface OnTipClickListener {
		void onClickConfirm();

		void onClickCancel();
	}

	public Brasaria_Account_Sea_TipBoxDialog(Context context, boolean cancelable, String title, String sub, String msg, OnTipClickListener l) {
		// The listener form uses the standard confirm and cancel labels and maps each button to
		// one listener method.
		this(context, cancelable, msg, "brasaria_string_confirm", "brasaria_string_cancel", l::onClickConfirm, l::onClickCancel);
	}

	/**
	 * confirmText and cancelText are resource names, not display text; button() resolves them.
	 */
	Brasaria_Account_Sea_TipBoxDialog(Context context, boolean cancelable, String msg, String confirmText, String cancelText, Runnable confirm, Runnable cancel) {
		super(context, "brasaria_account_sea_tipboxdialog");
		setCancelable(cancelable);
		((TextView) find("brasaria_tip_msg")).setText(msg);
		button("brasaria_tip_confirm", confirmText, confirm);
		button("brasaria_tip_cancel", cancelText, cancel);
	}

	private void button(String name, String text, Runnable action) {
		TextView button = find(name);
		// An unknown resource name makes GetId return 0, and getString then throws.
		button.setText(Brasaria_GetResId.GetString(getContext(), text));
		button.setOnClickListener(v -> {
			// The box closes before the action runs, so an action that opens another dialog does
			// so after this one is gone.
			dismiss();
			action.run();
		});
	}
}
