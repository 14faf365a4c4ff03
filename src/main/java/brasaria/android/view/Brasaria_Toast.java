package brasaria.android.view;

import android.content.Context;

// SKELETON: replace with the real implementation
public class Brasaria_Toast {
    public static void makeText(Context context, String text, int duration) {}
}
