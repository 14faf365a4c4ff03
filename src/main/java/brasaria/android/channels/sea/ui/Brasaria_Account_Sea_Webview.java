package brasaria.android.channels.sea.ui;

import android.app.Dialog;
import android.content.Context;

// SKELETON: replace with the real implementation
public class Brasaria_Account_Sea_Webview extends Dialog {
    public interface WebviewClose_callback { void close_callback(); }
    public Brasaria_Account_Sea_Webview(Context context, int theme) { super(context, theme); }
    public void setCloseCallback(WebviewClose_callback callback) {}
    public void show_webview(String url) {}
}
