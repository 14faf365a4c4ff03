package brasaria.android.channels.sea.ui;

import android.app.Dialog;
import android.content.Context;

// SKELETON: replace with the real implementation
public class Brasaria_Account_Sea_BindAccountDialog extends Dialog {
    public interface Binding_callback { void callback(int code); }
    public Brasaria_Account_Sea_BindAccountDialog(Context context, Binding_callback callback) { super(context); }
}
