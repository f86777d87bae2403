/*
 * Reads the saved player name and points once, in onCreate, and shows them through the formatted
 * leaderboard strings; nothing refreshes them while the screen stays open.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zalravex.frenchgkmillionairequizapp.util.FrcPrefManager

/**
 * Shows the stored player name and points; the back key returns to the menu.
 */
class FrcLeaderboardActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frcactivity_leaderboard)
        // getInstance builds a new manager, but it reads the shared preferences file, so these are
        // the last stored values.
        val prefManager = FrcPrefManager.getInstance(this)
        findViewById<TextView>(R.id.tvUserName).text =
            getString(R.string.leaderboard_player, prefManager.userName)
        findViewById<TextView>(R.id.tvPoints).text =
            getString(R.string.leaderboard_points, prefManager.points)
    }
}
