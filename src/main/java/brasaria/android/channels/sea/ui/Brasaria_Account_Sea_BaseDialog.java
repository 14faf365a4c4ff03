package brasaria.android.channels.sea.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import brasaria.android.pay.Brasaria_GetResId;

/** A dialog in the SDK's style showing the named layout; its views are found by id name. */
class Brasaria_Account_Sea_BaseDialog extends Dialog {
	Brasaria_Account_Sea_BaseDialog(Context context, String layout) {
		this(context, Brasaria_GetResId.GetId(context, "brasaria_LoginDialog", "style"), layout);
	}

	Brasaria_Account_Sea_BaseDialog(Context context, int theme, String layout) {
		super(context, theme);
		setContentView(Brasaria_GetResId.GetId(context, layout, "layout"));
	}

	<T extends View> T find(String name) {
		return findViewById(Brasaria_GetResId.GetId(getContext(), name, "id"));
	}
}
