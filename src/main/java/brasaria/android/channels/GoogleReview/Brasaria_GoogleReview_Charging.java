package brasaria.android.channels.GoogleReview;

// SKELETON: replace with the real implementation
public class Brasaria_GoogleReview_Charging {
    public void Init() {}
    public void Channel_Spreads(String[] data) {}
}
