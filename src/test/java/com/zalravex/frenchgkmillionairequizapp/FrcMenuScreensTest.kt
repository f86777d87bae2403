/*
 * Opens each menu screen by clicking its main-menu button. The test checks that the started intent
 * names the expected activity, then builds that activity from the same intent and reads its text
 * views. The name and points that the screens show are stored through FrcPrefManager before the
 * screen opens.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.zalravex.frenchgkmillionairequizapp.util.FrcPrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The leaderboard and privacy screens, each opened from its main-menu button. */
@RunWith(RobolectricTestRunner::class)
class FrcMenuScreensTest {
    /**
     * As a getter, each use fetches the instance for the current test application.
     */
    private val prefs get() = FrcPrefManager.getInstance(RuntimeEnvironment.getApplication())


    @get:Rule
    val served = FrcTestSupport.Served()

    private fun <T : Activity> openFromMenu(buttonId: Int, screen: Class<T>): T {
        val main = Robolectric.buildActivity(FrcMainActivity::class.java).setup().get()
        // The menu starts Google sign-in at once (no account here): drop that intent.
        shadowOf(main).clearNextStartedActivities()
        main.findViewById<View>(buttonId).performClick()
        // This takes the intent that the button click started.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        // Building from the started intent gives the screen the same extras the menu sent.
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    @Test
    fun leaderboardShowsStoredNameAndPoints() {
        prefs.userName = "Asha"
        prefs.points = 5000L
        val screen = openFromMenu(R.id.btnLeaderbord, FrcLeaderboardActivity::class.java)
        // The name and the points are shown with the labels "Player: " and "Points: ".
        assertEquals("Player: Asha", screen.findViewById<TextView>(R.id.tvUserName).text.toString())
        assertEquals("Points: 5000", screen.findViewById<TextView>(R.id.tvPoints).text.toString())
    }

    @Test
    fun privacyShowsPrivacyText() {
        val screen = openFromMenu(R.id.btnPrivacyPolicy, FrcPrivacyActivity::class.java)
        val text = screen.findViewById<TextView>(R.id.tvPrivacy).text.toString()
        assertEquals(screen.getString(R.string.privacy_text), text)
        // The resource text must contain both phrases as well as match.
        assertTrue(text.contains("Google AdMob") && text.contains("player name"))
    }
}
