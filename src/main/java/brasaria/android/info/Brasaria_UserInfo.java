package brasaria.android.info;

import android.content.Context;
import java.util.List;
import org.json.JSONObject;

// SKELETON: replace with the real implementation
public class Brasaria_UserInfo {
    public String getUserID() { return null; }
    public void setUserID(String v) {}
    public String getUserName() { return null; }
    public void setUserName(String v) {}
    public String getUserPwd() { return null; }
    public void setUserPwd(String v) {}
    public String getUserToken() { return null; }
    public void setUserToken(String v) {}
    public int getUserType() { return 0; }
    public void setUserType(int v) {}
    public int getUserLoginFlag() { return 0; }
    public void setUserLoginFlag(int v) {}
    public void setUserPlatformId(String v) {}
    public void setUserloginType(String v) {}
    public boolean isIsBrasariaUser() { return false; }
    public void praseToBaseInfo(JSONObject result) {}
    public void cleanUserInfo() {}
    public static void save(Context context, Brasaria_UserInfo info) {}
    public static List<Brasaria_UserInfo> getUserInfoList(Context context, boolean all, boolean ascending) { return null; }
}
