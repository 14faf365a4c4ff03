/*
 * Writes info-level log lines.
 */
package brasaria.tools.android.logs;

import android.util.Log;

public class Logs {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
