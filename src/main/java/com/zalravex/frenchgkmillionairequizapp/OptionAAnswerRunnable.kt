/*
 * Reacts to the player picking option A by comparing the question's answer letter with "A". On a
 * match it colours A green; otherwise it colours A red and the correct option green. After one
 * second it either adds points, submits the total to the leaderboard and offers the next question,
 * or ends the round through onTimeEnd.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.games.Games
import com.zalravex.frenchgkmillionairequizapp.util.FrcPrefManager

internal class OptionAAnswerRunnable(private val activity: FrcQuestionActivity) :
    Runnable {
    override fun run() {
        // The match is an exact, case-sensitive string comparison against the stored answer
        // letter.
        if (activity.question!!.ans == "A") {
            activity.rlOptionA!!.setBackgroundResource(R.drawable.gkqleft_green_option_button)
            // The Handler uses the current thread's Looper, so this must run on a thread that has
            // one. The 1000 ms delay keeps the green highlight visible before the screen moves on.
            Handler(Looper.myLooper()!!).postDelayed({
                activity.countQuestion++
                FrcPrefManager.getInstance(activity).addPoint(5)
                // Without a signed-in Google account, scoring still happens but nothing is sent to
                // the leaderboard.
                if (GoogleSignIn.getLastSignedInAccount(activity) != null) {
                    Games.getLeaderboardsClient(
                        activity,
                        GoogleSignIn.getLastSignedInAccount(activity)!!
                    )
                        .submitScore(
                            activity.getString(R.string.leaderboard_id),
                            FrcPrefManager.getInstance(activity).points
                        )
                }
                // Clicking the dialog loads the following question.
                activity.showNextQuestionDialog(View.OnClickListener { activity._LoadNewQuestion() })
            }, 1000)
        } else if (activity.question!!.ans == "B") {
            activity.rlOptionA!!.setBackgroundResource(R.drawable.gkqleft_red_option_button)
            activity.rlOptionB!!.setBackgroundResource(R.drawable.gkqright_green_option_button)
            Handler(Looper.myLooper()!!).postDelayed({ activity.onTimeEnd() }, 1000)
        } else if (activity.question!!.ans == "C") {
            activity.rlOptionA!!.setBackgroundResource(R.drawable.gkqleft_red_option_button)
            activity.rlOptionC!!.setBackgroundResource(R.drawable.gkqleft_green_option_button)
            Handler(Looper.myLooper()!!).postDelayed({ activity.onTimeEnd() }, 1000)
        } else {
            // Every answer other than A, B or C lands here and is treated as D, so D is the option
            // shown in green.
            activity.rlOptionA!!.setBackgroundResource(R.drawable.gkqleft_red_option_button)
            activity.rlOptionD!!.setBackgroundResource(R.drawable.gkqright_green_option_button)
            Handler(Looper.myLooper()!!).postDelayed({ activity.onTimeEnd() }, 1000)
        }
    }
}
