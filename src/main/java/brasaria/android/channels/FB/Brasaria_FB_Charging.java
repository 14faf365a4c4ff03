package brasaria.android.channels.FB;

import android.content.Intent;
import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import org.json.JSONObject;

// SKELETON: replace with the real implementation
public class Brasaria_FB_Charging {
    public interface BrasariaFBOnCompleteListener {
        void onCompleted(JSONObject mObject, GraphResponse mGraphResponse);
        void onError(FacebookException mFacebookException);
        void onCancel();
    }
    public void Init() {}
    public void setBrasariaFBOnCompleteListener(BrasariaFBOnCompleteListener l) {}
    public void Channel_Spreads(String[] data) {}
    public void brasaria_logout() {}
    public void logout() {}
    public void GoSnsShare(int shareType, String caption, String description, String link, String picture) {}
    public void onActivityResultBrasariaPay(int requestCode, int resultCode, Intent data) {}
    public void onStart() {}
    public void Destroyed() {}
}
