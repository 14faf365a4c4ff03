// Stand-in for Play Games v2's GamesSignInClient: the server auth code of the automatically signed-in player.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

public class GamesSignInClient {
    public Task<String> requestServerSideAccess(String serverClientId, boolean forceRefreshToken) {
        return PlayGames.signedIn("authcode." + PlayGames.sDevicePlayer);
    }
}
