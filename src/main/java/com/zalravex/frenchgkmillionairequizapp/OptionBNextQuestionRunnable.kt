/*
 * Runs the correct-answer path for option B and reaches the activity through the parent runnable.
 * It counts the question and adds 5 points. With a signed-in Google account it submits the stored
 * point total to the leaderboard. It then shows the next-question dialog, whose click loads a new
 * question.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.games.Games
import com.zalravex.frenchgkmillionairequizapp.util.FrcPrefManager

internal class OptionBNextQuestionRunnable(
    private val parent: OptionBAnswerRunnable
) : Runnable {
    override fun run() {
        parent.activity.countQuestion++
        FrcPrefManager.getInstance(parent.activity).addPoint(5)
        // The leaderboard submit is skipped when no Google account is signed in.
        if (GoogleSignIn.getLastSignedInAccount(parent.activity) != null) {
            Games.getLeaderboardsClient(
                parent.activity,
                GoogleSignIn.getLastSignedInAccount(parent.activity)!!
            )
                .submitScore(
                    parent.activity.getString(R.string.leaderboard_id),
                    FrcPrefManager.getInstance(parent.activity).points
                )
        }
        parent.activity.showNextQuestionDialog(object : View.OnClickListener {
            override fun onClick(v: View) {
                parent.activity._LoadNewQuestion()
            }
        })
    }
}
