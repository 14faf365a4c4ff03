/*
 * Signs the user in with a Google account and trades its ID token for an SDK login. google_login
 * starts Google's sign-in activity, and the host must pass activity results to onActivityResult.
 * That method reads the account, posts its id, name and ID token to "googleLogin", makes the reply
 * the current user and calls the callback. init must run first: it stores the callback and builds
 * a client that requests an ID token for the configured server client id. Achievement commands
 * also go through Channel_Spreads.
 */
package brasaria.android.channels.GoogleLogin;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.PlayGames;

import java.util.Map;

import org.json.JSONObject;

import brasaria.android.account.Brasaria_Net;
import brasaria.android.channels.sea.account.Brasaria_Account_Sea_Account;
import brasaria.android.pay.Brasaria_Entry;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;

public class Brasaria_GoogleLib_Login {

    public interface GoogleLib_Login_callback {
        void LoginSuccess(boolean isSwitching, String accountId, String accountName, String accessToken, String idToken);

        void LoginFail(boolean isSwitching, int resultCode, String failMSG);
    }

    /**
     * Marks the sign-in result; the achievements screen uses the next number, so onActivityResult
     * ignores its result.
     */
    private static final int RC_SIGN_IN = 9001;

    private GoogleLib_Login_callback mCallback;
    private GoogleSignInClient mGoogleSignInClient;

    public void init(GoogleLib_Login_callback callback) {
        mCallback = callback;
        String clientId = Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_google_server_client_id");
        mGoogleSignInClient = GoogleSignIn.getClient(Brasaria_Entry_Model.mActivity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(clientId).build());
    }

    public void google_login() {
        Brasaria_Entry_Model.mActivity.startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    public void google_signOut() {
        // The SDK account is logged out once Google's sign-out completes, whether or not it
        // succeeded.
        mGoogleSignInClient.signOut().addOnCompleteListener(task -> Brasaria_Account_Sea_Account.getInstance().logout());
    }

    public void Channel_Spreads(String[] data) {
        // Any other command is ignored; an unlock needs the achievement id in data[1].
        if (data[0].equals("GoogleAchievementsShow"))
            PlayGames.getAchievementsClient(Brasaria_Entry_Model.mActivity).getAchievementsIntent().addOnCompleteListener(task -> {
                if (task.isSuccessful())
                    Brasaria_Entry_Model.mActivity.startActivityForResult(task.getResult(), RC_SIGN_IN + 1);
            });
        else if (data[0].equals("GoogleAchievementsUnlock"))
            PlayGames.getAchievementsClient(Brasaria_Entry_Model.mActivity).unlock(data[1]);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_SIGN_IN)
            return;
        // LoginFlag 1 counts as a switch, and it is read before the async steps begin.
        boolean isSwitching = Brasaria_Entry.LoginFlag == 1;
        GoogleSignIn.getSignedInAccountFromIntent(data).addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                // A failed sign-in reports -1 with the task's exception text.
                mCallback.LoginFail(isSwitching, -1, String.valueOf(task.getException()));
                return;
            }
            GoogleSignInAccount account = task.getResult();
            // The ID token is present because init asked for one with requestIdToken.
            JSONObject body = new JSONObject(Map.of("accountId", account.getId(), "accountName", account.getDisplayName(), "idToken", account.getIdToken()));
            Brasaria_Net.post("googleLogin", body, reply -> {
                // Cleared before parsing so the new user starts empty.
                Brasaria_Entry_Model.getInstance().userInfo.cleanUserInfo();
                Brasaria_Entry_Model.getInstance().userInfo.parseToBaseInfo(reply);
                // The accessToken handed to the callback is the server's tokenId, not a Google
                // token.
                mCallback.LoginSuccess(isSwitching, account.getId(), account.getDisplayName(), reply.optString("tokenId"), account.getIdToken());
            }, (code, msg) -> mCallback.LoginFail(isSwitching, code, msg));
        });
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void Destroyed() {
    }
}
