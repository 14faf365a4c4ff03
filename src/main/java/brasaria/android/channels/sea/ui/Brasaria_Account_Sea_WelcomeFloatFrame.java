/*
 * Greets the user with a toast built from the brasaria_welcome format string.
 */
package brasaria.android.channels.sea.ui;

import android.app.Activity;

import brasaria.android.pay.Brasaria_GetResId;
import brasaria.android.view.Brasaria_Toast;

public class Brasaria_Account_Sea_WelcomeFloatFrame {
	private static final Brasaria_Account_Sea_WelcomeFloatFrame mInstance = new Brasaria_Account_Sea_WelcomeFloatFrame();

	public static Brasaria_Account_Sea_WelcomeFloatFrame getInstance() {
		return mInstance;
	}

	public void Show(Activity activity, String text) {
		// text fills the format argument of the welcome string, and 0 is the short toast length.
		Brasaria_Toast.makeText(activity, activity.getString(Brasaria_GetResId.GetId(activity, "brasaria_welcome", "string"), text), 0);
	}
}
