/*
 * Gets a Play Games server auth code for the configured server client id and the current player's
 * id. It reports both to the callback together, or a failure with code -1.
 */
package brasaria.android.channels.GoogleLogin;

import android.app.Activity;

import com.google.android.gms.games.PlayGames;

import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;

public class Brasaria_GooglePgs_Login {

    public interface GooglePGS_Login_callback {
        void LoginSuccess(String serverAuthToken, String PlayerId);

        void LoginFail(int code, String msg);
    }

    public void init(GooglePGS_Login_callback callback) {
        Activity activity = Brasaria_Entry_Model.mActivity;
        String clientId = Brasaria_GetResId.GetString(activity, "brasaria_google_server_client_id");
        // The player is fetched even when the auth request failed. The failure message uses the
        // auth exception if that request failed, and otherwise the player's.
        PlayGames.getGamesSignInClient(activity).requestServerSideAccess(clientId, false).addOnCompleteListener(code ->
                PlayGames.getPlayersClient(activity).getCurrentPlayer().addOnCompleteListener(player -> {
                    if (code.isSuccessful() && player.isSuccessful())
                        callback.LoginSuccess(code.getResult(), player.getResult().getPlayerId());
                    else
                        callback.LoginFail(-1, String.valueOf(code.isSuccessful() ? player.getException() : code.getException()));
                }));
    }
}
