// Stand-in for Play Games v2's PlayGames: its clients, for the player put on the device with setDevicePlayer.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public class PlayGames {
    static String sDevicePlayer;

    /** null: no player on the device. */
    public static void setDevicePlayer(String playerId) {
        sDevicePlayer = playerId;
    }

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient();
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient();
    }

    public static AchievementsClient getAchievementsClient(Activity activity) {
        return new AchievementsClient();
    }

    static <T> Task<T> signedIn(T result) {
        return sDevicePlayer == null ? new Task<>(null, new Exception("4: sign-in required")) : new Task<>(result, null);
    }
}
