/*
 * Keeps at most one progress dialog open at a time.
 */
package brasaria.android.view;

import android.app.ProgressDialog;
import android.content.Context;

public class Brasaria_Loading {
    private static ProgressDialog mDialog;

    public static void show_Loading(Context context, String text, boolean cancelable) {
        // Any earlier dialog is closed first, so a second call replaces it.
        stop_Loading();
        // No title, an indeterminate spinner, and back closes it only if cancelable is true.
        mDialog = ProgressDialog.show(context, null, text, true, cancelable);
    }

    public static void stop_Loading() {
        if (mDialog != null)
            mDialog.dismiss();
        mDialog = null;
    }
}
