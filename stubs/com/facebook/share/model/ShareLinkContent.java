// Stand-in for the Facebook SDK's ShareLinkContent.
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {
    private Uri mContentUrl;

    public Uri getContentUrl() { return mContentUrl; }

    public static class Builder {
        private final ShareLinkContent mContent = new ShareLinkContent();

        public Builder setContentUrl(Uri contentUrl) {
            mContent.mContentUrl = contentUrl;
            return this;
        }
        /**
         * Returns one shared object, so later setters change it; the SDK's build makes a new one.
         */
        public ShareLinkContent build() { return mContent; }
    }
}
