package brasaria.android.uitls;

import android.content.Context;
import java.util.Locale;

// SKELETON: replace with the real implementation
public class Brasaria_LocaleUtils {
    public static Locale getUserLocale(Context context) { return null; }
    public static boolean needUpdateLocale(Context context, Locale locale) { return false; }
    public static void updateEnterLocale(Context context) {}
}
