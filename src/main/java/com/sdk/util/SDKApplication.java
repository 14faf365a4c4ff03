/*
 * Hooks SDK setup into app start: after the parent's onCreate, it registers itself with SDKUtils
 * and runs its startup hook.
 */
package com.sdk.util;

import brasaria.android.channels.Info.Brasaria_Channels_Application;

public class SDKApplication extends Brasaria_Channels_Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SDKUtils.setApplication(this);
        SDKUtils.onApplicationCreate();
    }
}
