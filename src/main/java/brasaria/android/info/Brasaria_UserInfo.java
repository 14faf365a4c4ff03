/*
 * Holds one user's identity and login data and converts it to and from login replies, JSON text
 * and the UserInfo table. parseToBaseInfo merges a reply into an existing object and keeps old
 * values for absent keys. save and getUserInfoList store and read the device's saved users. Token,
 * platform id and login type are not stored in the table, so users read back lack them.
 */
package brasaria.android.info;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.account.Brasaria_SQLiteOpenHelper;
import brasaria.android.pay.Brasaria_Statics;

/** A user: the current one or one saved on the device. */
public class Brasaria_UserInfo {
    private String userID, userName, userPwd, userToken, userPlatformId, userloginType;
    private int userType, userLoginFlag;
    private boolean isBrasariaUser;

    public String getUserID() { return userID; }
    public void setUserID(String userID) { this.userID = userID; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getUserPwd() { return userPwd; }
    public void setUserPwd(String userPwd) { this.userPwd = userPwd; }
    public String getUserToken() { return userToken; }
    public void setUserToken(String userToken) { this.userToken = userToken; }
    public int getUserType() { return userType; }
    public void setUserType(int userType) { this.userType = userType; }
    public int getUserLoginFlag() { return userLoginFlag; }
    public void setUserLoginFlag(int userLoginFlag) { this.userLoginFlag = userLoginFlag; }
    public void setUserPlatformId(String userPlatformId) { this.userPlatformId = userPlatformId; }
    public void setUserloginType(String userloginType) { this.userloginType = userloginType; }
    public boolean isIsBrasariaUser() { return isBrasariaUser; }

    /** Takes the tokenId, the "userInfo" fields present and the extendInfo of a login reply. */
    public void parseToBaseInfo(JSONObject result) {
        // Each field keeps its old value when the reply omits its key, so a partial reply only
        // changes what it carries.
        userToken = result.optString("tokenId", userToken);
        JSONObject user = result.optJSONObject("userInfo");
        if (user != null) {
            userID = user.optString("id", userID);
            userName = user.optString("userName", userName);
            userType = user.optInt("userType", userType);
            isBrasariaUser = user.optBoolean("isBrasariaUser", isBrasariaUser);
            userloginType = user.optString("loginType", userloginType);
            userPlatformId = user.optString("userPlatformId", userPlatformId);
        }
        // extendInfo replaces the shared static only when the key is present; a non-object value
        // sets it to null.
        if (result.has("extendInfo"))
            Brasaria_Statics.ExtendInfo = result.optJSONObject("extendInfo");
    }

    public void cleanUserInfo() {
        userID = userName = userPwd = userToken = userPlatformId = userloginType = null;
        userType = userLoginFlag = 0;
        isBrasariaUser = false;
    }

    /**
     * The JSON holds the identity fields only, without password or token.
     */
    @Override
    public String toString() {
        try {
            return new JSONObject().put("id", userID).put("userName", userName).put("userType", userType).put("isBrasariaUser", isBrasariaUser)
                    .put("loginType", userloginType).put("userPlatformId", userPlatformId).toString();
        } catch (JSONException e) {
            // If building the JSON throws, the text is an empty object.
            return "{}";
        }
    }

    /** Saves what a later login needs, replacing the row with the same userid. */
    public static void save(Context context, Brasaria_UserInfo info) {
        // The values go in by position, so their order must match the table's columns: userid,
        // name, password, type, login flag, isbrasaria as 1 or 0, and the save time.
        try (Brasaria_SQLiteOpenHelper helper = new Brasaria_SQLiteOpenHelper(context)) {
            // The current time becomes savetime, so a freshly saved user comes first in the
            // newest-first list.
            helper.getWritableDatabase().execSQL("INSERT OR REPLACE INTO UserInfo VALUES (?, ?, ?, ?, ?, ?, ?)",
                    new Object[] {info.userID, info.userName, info.userPwd, info.userType, info.userLoginFlag, info.isBrasariaUser ? 1 : 0, System.currentTimeMillis()});
        }
    }

    /** all = false: only own accounts and tourists. Newest save first unless ascending. */
    public static List<Brasaria_UserInfo> getUserInfoList(Context context, boolean all, boolean ascending) {
        List<Brasaria_UserInfo> list = new ArrayList<>();
        // The same direction applies to savetime and rowid; rowid breaks ties between two saves in
        // the same millisecond.
        String order = ascending ? "" : " DESC";
        try (Brasaria_SQLiteOpenHelper helper = new Brasaria_SQLiteOpenHelper(context);
             Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT * FROM UserInfo" + (all ? "" : " WHERE isbrasaria = 1") + " ORDER BY savetime" + order + ", rowid" + order, null)) {
            while (cursor.moveToNext()) {
                Brasaria_UserInfo info = new Brasaria_UserInfo();
                // Columns are read by position, in the same order save writes them.
                info.userID = cursor.getString(0);
                info.userName = cursor.getString(1);
                info.userPwd = cursor.getString(2);
                info.userType = cursor.getInt(3);
                info.userLoginFlag = cursor.getInt(4);
                info.isBrasariaUser = cursor.getInt(5) == 1;
                list.add(info);
            }
        }
        return list;
    }
}
