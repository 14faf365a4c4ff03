package brasaria.android.channels.sea.ui;

import android.app.Dialog;
import android.content.Context;

// SKELETON: replace with the real implementation
public class Brasaria_Account_Sea_AccountDialog extends Dialog {
    public Brasaria_Account_Sea_AccountDialog(Context context) { super(context); }
}
