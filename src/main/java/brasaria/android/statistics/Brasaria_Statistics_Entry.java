package brasaria.android.statistics;

// SKELETON: replace with the real implementation
public class Brasaria_Statistics_Entry {
    public static Brasaria_Statistics_Entry getInstance() { return null; }
    public void sendAccountLogin() {}
}
