// Stand-in for Play Games' LeaderboardsClient: no Play Games service; scores are kept in memory per leaderboard,
// and the leaderboard "screen" is an Intent naming the leaderboard and its kept score.
package com.google.android.gms.games;

import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    private static final Map<String, Long> scores = new HashMap<>();

    public void submitScore(String leaderboardId, long score) {
        scores.put(leaderboardId, score);
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARD")
                .putExtra("leaderboard_id", leaderboardId);
        if (scores.containsKey(leaderboardId)) intent.putExtra("score", (long) scores.get(leaderboardId));
        return Tasks.forResult(intent);
    }
}
