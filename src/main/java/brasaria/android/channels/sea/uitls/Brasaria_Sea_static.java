package brasaria.android.channels.sea.uitls;

// SKELETON: replace with the real implementation
public class Brasaria_Sea_static {
    public static boolean isFbBindAccount() { return false; }
    public static void saveFbLastLoginTime() {}
    public static boolean isShowBindTipsDialog() { return false; }
    public static void saveLastShowBindTipsTime() {}
}
