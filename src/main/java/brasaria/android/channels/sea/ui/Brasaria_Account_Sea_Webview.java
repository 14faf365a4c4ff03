package brasaria.android.channels.sea.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;

/** A web page in a dialog with a close button; closing runs the close callback. */
public class Brasaria_Account_Sea_Webview extends Dialog {
	public interface WebviewClose_callback {
		void close_callback();
	}

	private WebviewClose_callback mCloseCallback;
	private WebView mWebView;

	public Brasaria_Account_Sea_Webview(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Brasaria_GetResId.GetId(Brasaria_Entry_Model.mActivity, "brasaria_account_sea_webview", "layout"));
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mWebView = findViewById(Brasaria_GetResId.GetId(Brasaria_Entry_Model.mActivity, "brasaria_webview_web", "id"));
		mWebView.setWebViewClient(new WebViewClient());
		findViewById(Brasaria_GetResId.GetId(Brasaria_Entry_Model.mActivity, "brasaria_webview_close", "id")).setOnClickListener(v -> dismiss());
		setOnDismissListener(d -> {
			if (mCloseCallback != null)
				mCloseCallback.close_callback();
		});
	}

	public void setCloseCallback(WebviewClose_callback callback) {
		mCloseCallback = callback;
	}

	public void show_webview(String url) {
		show();
		mWebView.loadUrl(url);
	}
}
