/*
 * A two-button tip box whose buttons read continue and bind other, routed to the listener's two
 * methods.
 */
package brasaria.android.channels.sea.ui;

import android.content.Context;

public class Brasaria_Account_Sea_NewTipBoxDialog extends Brasaria_Account_Sea_TipBoxDialog {
	public interface OnTipClickListener {
		void onClickBindOther();

		void onClickContinue();
	}

	public Brasaria_Account_Sea_NewTipBoxDialog(Context context, boolean cancelable, String title, String sub, String msg, OnTipClickListener l) {
		// The confirm button, labelled continue, runs onClickContinue; the cancel button, labelled
		// bind other, runs onClickBindOther.
		super(context, cancelable, msg, "brasaria_string_sea_continue", "brasaria_string_sea_bindother", l::onClickContinue, l::onClickBindOther);
	}
}
