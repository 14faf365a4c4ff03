/*
 * Applies the default locale to an app's resources when the app starts.
 */
package brasaria.android.uitls;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class Brasaria_LocaleUtils {
    public static Locale getUserLocale(Context context) {
        // Returns the JVM default locale; the context is not read.
        return Locale.getDefault();
    }

    public static boolean needUpdateLocale(Context context, Locale locale) {
        // True when the resources' configured locale differs from the given one.
        return !locale.equals(context.getResources().getConfiguration().locale);
    }

    public static void updateEnterLocale(Context context) {
        Resources resources = context.getResources();
        // A copy is changed and then passed to updateConfiguration, which applies it to the
        // resources.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(getUserLocale(context));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
