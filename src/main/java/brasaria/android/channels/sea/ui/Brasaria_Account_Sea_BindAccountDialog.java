/*
 * Shows a name and password form that binds the current user's token to an account through the
 * "bind" post. show() first asks the account whether binding is needed. On success the shared user
 * is updated, saved to the device and the dialog closes with ending 3. On failure a toast shows
 * the text for the server's code.
 */
package brasaria.android.channels.sea.ui;

import android.content.Context;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.account.Brasaria_Net;
import brasaria.android.channels.sea.account.Brasaria_Account_Sea_Account;
import brasaria.android.info.Brasaria_UserInfo;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.view.Brasaria_Toast;

/**
 * Binds the current user to a name and password. Endings: 3 bound, 1 "later", 2 no binding needed
 * (the dialog does not show).
 */
public class Brasaria_Account_Sea_BindAccountDialog extends Brasaria_Account_Sea_BaseDialog {
	public interface Binding_callback {
		void callback(int code);
	}

	private final Binding_callback mCallback;
	private final TextView mUserText = find("brasaria_bind_usertext");
	private final TextView mPwdText = find("brasaria_bind_pwd");

	public Brasaria_Account_Sea_BindAccountDialog(Context context, Binding_callback callback) {
		super(context, "brasaria_account_sea_binddialog");
		mCallback = callback;
		// Back cannot close the dialog, so it only ends through one of its two buttons, each of
		// which reports an ending.
		setCancelable(false);
		find("brasaria_bind_enter").setOnClickListener(v -> bind(mUserText.getText().toString(), mPwdText.getText().toString()));
		find("brasaria_bind_later").setOnClickListener(v -> {
			dismiss();
			callback.callback(1);
		});
	}

	@Override
	public void show() {
		// When check_UserBind is false, the dialog never appears and the callback gets 2 at once.
		if (Brasaria_Account_Sea_Account.getInstance().check_UserBind())
			super.show();
		else
			mCallback.callback(2);
	}

	private void bind(String name, String pwd) {
		Brasaria_UserInfo user = Brasaria_Entry_Model.getInstance().userInfo;
		JSONObject body = new JSONObject();
		try {
			// If putting a field throws, the stack trace is printed and the post still goes out
			// with whatever fields were put.
			body.put("tokenId", user.getUserToken()).put("userName", name).put("pwd", pwd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Brasaria_Net.post("bind", body, reply -> {
			user.setUserName(name);
			user.setUserPwd(pwd);
			// Type 0 makes the saved-users list show the new name instead of the tourist label,
			// which it uses for type 1.
			user.setUserType(0);
			Brasaria_UserInfo.save(Brasaria_Entry_Model.mActivity, user);
			dismiss();
			mCallback.callback(3);
		}, (code, msg) -> Brasaria_Toast.makeText(Brasaria_Entry_Model.mActivity, Brasaria_Statics.GetToast_Ucenter(Brasaria_Entry_Model.mActivity, code), 0));
	}
}
