package brasaria.android.channels.sea.ui;

import android.app.Dialog;
import android.content.Context;

// SKELETON: replace with the real implementation
public class Brasaria_Account_Sea_ExitDialog extends Dialog {
    public Brasaria_Account_Sea_ExitDialog(Context context, String title, String msg) { super(context); }
}
