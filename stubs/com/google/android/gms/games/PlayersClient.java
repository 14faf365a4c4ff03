// Stand-in for Play Games v2's PlayersClient.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

public class PlayersClient {
    public Task<Player> getCurrentPlayer() {
        return PlayGames.signedIn(new Player(PlayGames.sDevicePlayer));
    }
}
