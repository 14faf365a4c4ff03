package brasaria.android.channels.sea.ui;

import android.app.Dialog;
import android.content.Context;

// SKELETON: replace with the real implementation
public class Brasaria_Account_Sea_TipBoxDialog extends Dialog {
    public interface OnTipClickListener { void onClickConfirm(); void onClickCancel(); }
    public Brasaria_Account_Sea_TipBoxDialog(Context context, boolean b, String title, String sub, String msg, OnTipClickListener l) { super(context); }
}
