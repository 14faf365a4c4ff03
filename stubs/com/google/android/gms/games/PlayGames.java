// Stand-in for Play Games v2's PlayGames and its clients (one object): the player put on the device with setDevicePlayer.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class PlayGames {
    private static String sDevicePlayer;

    public static void setDevicePlayer(String playerId) { sDevicePlayer = playerId; }
    public static PlayGames getGamesSignInClient(Activity activity) { return new PlayGames(); }
    public static PlayGames getPlayersClient(Activity activity) { return new PlayGames(); }
    public static PlayGames getAchievementsClient(Activity activity) { return new PlayGames(); }

    /**
     * Both arguments are ignored here, unlike the SDK.
     */
    public Task<String> requestServerSideAccess(String serverClientId, boolean forceRefreshToken) {
        return signedIn("authcode." + sDevicePlayer);
    }

    public Task<Player> getCurrentPlayer() {
        String id = sDevicePlayer;
        return signedIn(() -> id);
    }

    public Task<Intent> getAchievementsIntent() { return signedIn(new Intent("com.google.stub.ACHIEVEMENTS")); }
    /**
     * Does nothing here; the real client unlocks the achievement.
     */
    public void unlock(String id) { }

    private static <T> Task<T> signedIn(T result) {
        return new Task<>(result, sDevicePlayer == null ? new Exception("4: sign-in required") : null);
    }
}
