package brasaria.android.channels.sea.ui;

import android.app.Activity;

// SKELETON: replace with the real implementation
public class Brasaria_Account_Sea_WelcomeFloatFrame {
    public static Brasaria_Account_Sea_WelcomeFloatFrame getInstance() { return null; }
    public void Show(Activity activity, String text) {}
}
