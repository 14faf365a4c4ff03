package brasaria.android.channels.sea.ui;

import android.app.Dialog;
import android.content.Context;

// SKELETON: replace with the real implementation
public class Brasaria_Account_Sea_LoginDialog extends Dialog {
    public Brasaria_Account_Sea_LoginDialog(Context context) { super(context); }
    public void setAccountName_show(String name, String pwd) {}
}
