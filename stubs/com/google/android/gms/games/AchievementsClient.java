// Stand-in for Play Games v2's AchievementsClient.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class AchievementsClient {
    public Task<Intent> getAchievementsIntent() {
        return PlayGames.signedIn(new Intent("com.google.stub.ACHIEVEMENTS"));
    }

    public void unlock(String id) {
    }
}
