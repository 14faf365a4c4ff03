/*
 * Keeps two timestamps in the "brasaria_sea" preferences, and each prompt is due again once more
 * than a day has passed since its last save.
 */
package brasaria.android.channels.sea.uitls;

import android.content.Context;
import android.content.SharedPreferences;

import brasaria.android.pay.Brasaria_Entry_Model;

/** The Facebook bind prompt and the bind tips show at most once a day. */
public class Brasaria_Sea_static {
	public static boolean isFbBindAccount() {
		return isDue("fb_last_login");
	}

	public static void saveFbLastLoginTime() {
		saveNow("fb_last_login");
	}

	public static boolean isShowBindTipsDialog() {
		return isDue("bind_tips_last_show");
	}

	public static void saveLastShowBindTipsTime() {
		saveNow("bind_tips_last_show");
	}

	private static SharedPreferences prefs() {
		return Brasaria_Entry_Model.mActivity.getSharedPreferences("brasaria_sea", Context.MODE_PRIVATE);
	}

	private static boolean isDue(String key) {
		// 86400000 ms is 24 hours; an absent key reads as 0, so a prompt is due on first use.
		return System.currentTimeMillis() - prefs().getLong(key, 0) > 86400000;
	}

	private static void saveNow(String key) {
		// commit writes synchronously, so the next isDue call sees the new time.
		prefs().edit().putLong(key, System.currentTimeMillis()).commit();
	}
}
