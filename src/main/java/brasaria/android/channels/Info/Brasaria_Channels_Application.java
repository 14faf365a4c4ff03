package brasaria.android.channels.Info;

import android.app.Application;

import com.facebook.FacebookSdk;

/**
 * The channel's own start-up: the Facebook SDK needs the application before any login.
 */
public class Brasaria_Channels_Application extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FacebookSdk.sdkInitialize(getApplicationContext());
    }
}
