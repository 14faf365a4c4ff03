package brasaria.android.channels.Google;

import android.content.Intent;
import org.json.JSONObject;

// SKELETON: replace with the real implementation
public class Brasaria_Google_Charging {
    public void Init() {}
    public void Analysis_ChargrInfo(JSONObject info) {}
    public boolean Pay() { return false; }
    public void Channel_Spreads(String[] data) {}
    public void onActivityResultBrasariaPay(int requestCode, int resultCode, Intent data) {}
    public void onStart() {}
    public void onResume() {}
    public void Destroyed() {}
}
