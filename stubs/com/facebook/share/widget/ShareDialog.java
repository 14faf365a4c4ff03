// Stand-in for the Facebook SDK's ShareDialog: an activity for result (OK: shared, CANCELED: cancelled, other: failed).
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private final Activity mActivity;

    public ShareDialog(Activity activity) { mActivity = activity; }
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(0xFB02, resultCode -> {
            if (resultCode == Activity.RESULT_OK)
                callback.onSuccess(new Sharer.Result());
            else if (resultCode == Activity.RESULT_CANCELED)
                callback.onCancel();
            else
                callback.onError(new FacebookException("Share failed"));
        });
    }

    public void show(ShareLinkContent content) {
        // Always starts this activity, where the SDK picks a native or web share flow itself.
        mActivity.startActivityForResult(new Intent("com.facebook.stub.SHARE", content.getContentUrl()), 0xFB02);
    }
}
