/*
 * Shows a web page full screen inside a dialog; the close button dismisses it, and the dismiss
 * listener runs the close callback.
 */
package brasaria.android.channels.sea.ui;

import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A web page in a dialog with a close button; closing runs the close callback. */
public class Brasaria_Account_Sea_Webview extends Brasaria_Account_Sea_BaseDialog {
	public interface WebviewClose_callback {
		void close_callback();
	}

	private final WebView mWebView = find("brasaria_webview_web");

	public Brasaria_Account_Sea_Webview(Context context, int theme) {
		super(context, theme, "brasaria_account_sea_webview");
		// The window is stretched to fill the screen on both axes.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Setting a plain WebViewClient keeps followed links inside this view instead of handing
		// them to a browser.
		mWebView.setWebViewClient(new WebViewClient());
		find("brasaria_webview_close").setOnClickListener(v -> dismiss());
	}

	public void setCloseCallback(WebviewClose_callback callback) {
		// Replaces any earlier dismiss listener, and it runs on every dismissal, not only the
		// close button.
		setOnDismissListener(d -> callback.close_callback());
	}

	public void show_webview(String url) {
		show();
		mWebView.loadUrl(url);
	}
}
