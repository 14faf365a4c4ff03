/*
 * Checks the start itself and the channel's small calls. It covers the first recorded event, the
 * store link used for rating, the locale restored on resume and the enabled-interface flags.
 */
package com.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.sdk.example.GameActivity;

import java.util.Locale;

import org.junit.Test;

/** The start (also the README's start command), and the channel's own small calls. */
public class StartTest extends GameTestBase {
    @Test
    public void gameInitReachesInitSuccess() {
        // The init event carries an empty payload, so the text ends with a space.
        assertEquals("SDK_INIT_SUCCESS ", GameActivity.events.get(0));
    }

    @Test
    public void rateOpensTheStorePageInABrowserWithoutPlayStore() throws Exception {
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // No Play Store app is installed here, so a browser activity is registered for https VIEW
        // intents. That gives the store link somewhere to resolve.
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(browser, filter);
        SDKUtils.channelSpreads("to_GooglePlay");
        assertEquals("https://play.google.com/store/apps/details?id=com.brivaria.ggplay.tw", shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void resumeReappliesTheUserLocale() {
        Resources resources = game.getApplicationContext().getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(Locale.JAPAN);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // Pausing and resuming is expected to change the configuration's locale from Japan back to
        // the default.
        controller.pause().resume();
        assertEquals(Locale.getDefault(), resources.getConfiguration().getLocales().get(0));
    }

    @Test
    public void enableInterfaceOffersUserCenterLogoutAndSwitch() {
        // Three |-separated flags, all set to 1.
        assertEquals("1|1|1", SDKUtils.getEnableInterface());
    }
}
