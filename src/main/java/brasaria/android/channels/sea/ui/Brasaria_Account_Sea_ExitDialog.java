/*
 * Shows a confirm and cancel box with the given message: confirm finishes the game's activity and
 * cancel only closes the box.
 */
package brasaria.android.channels.sea.ui;

import android.content.Context;

import brasaria.android.pay.Brasaria_Entry_Model;

public class Brasaria_Account_Sea_ExitDialog extends Brasaria_Account_Sea_TipBoxDialog {
	public Brasaria_Account_Sea_ExitDialog(Context context, String title, String msg) {
		super(context, true, msg, "brasaria_string_confirm", "brasaria_string_cancel", Brasaria_Entry_Model.mActivity::finish, () -> {});
	}
}
