package brasaria.android.view;

import android.content.Context;

// SKELETON: replace with the real implementation
public class Brasaria_Loading {
    public static void show_Loading(Context context, String text, boolean cancelable) {}
    public static void stop_Loading() {}
}
