/*
 * Stand-in for Google Play Games' Games entry point: the games Api and the leaderboards.
 * Submitting a score needs a connected client and is logged; the leaderboard intent names the
 * leaderboard screen and carries the board id.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
    private static final String TAG = "Games";

    public static final Api API = new Api("Games.API");
    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();

    private Games() {
    }

    public static class LeaderboardsApi {
        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            if (client == null || !client.isConnected()) {
                Log.d(TAG, "submitScore ignored, not connected: " + leaderboardId + " " + score);
                return;
            }
            // Only logs; the real call sends the score to Play Games.
            Log.d(TAG, "submitScore " + leaderboardId + " " + score);
        }

        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            Log.d(TAG, "getLeaderboardIntent " + leaderboardId);
            Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARD");
            intent.putExtra("leaderboardId", leaderboardId);
            return intent;
        }
    }
}
