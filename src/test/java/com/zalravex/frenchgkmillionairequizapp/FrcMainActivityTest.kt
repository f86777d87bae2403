/*
 * Robolectric tests of the main menu: play with the name prompt, an ad before the quiz, the
 * language choice, the sound toggle, share, rate, the exit rating dialog, the Play Games sign-in
 * and leaderboard, and the quiz result. Preferences are read through FrcPrefManager for the test
 * application. menu() starts the activity and drops the sign-in intent that its start opens, so
 * later nextStarted calls see only what the clicks start. The request codes checked are 1234 for
 * the quiz, 9001 for sign-in and 9004 for the leaderboard.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.media.MediaPlayer
import android.net.Uri
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.zalravex.frenchgkmillionairequizapp.FrcTestSupport.idleUntil
import com.zalravex.frenchgkmillionairequizapp.FrcTestSupport.latestDialog
import com.zalravex.frenchgkmillionairequizapp.util.FrcAdsId
import com.zalravex.frenchgkmillionairequizapp.util.FrcLanguage
import com.zalravex.frenchgkmillionairequizapp.util.FrcPrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FrcMainActivityTest {
    /**
     * As a getter, each use fetches the instance again for the current application.
     */
    private val prefs get() = FrcPrefManager.getInstance(RuntimeEnvironment.getApplication())

    @get:Rule
    val served = FrcTestSupport.Served()

    /** Starts the menu and takes the sign-in intent that its start opens. */
    private fun menu(): FrcMainActivity {
        val activity = Robolectric.buildActivity(FrcMainActivity::class.java).setup().get()
        shadowOf(activity).nextStartedActivityForResult
        return activity
    }

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<ImageView>(id).performClick()
    }

    /**
     * This removes the intent it returns, so each call yields the next one, unlike the peek calls
     * used inside idleUntil.
     */
    private fun nextStarted(activity: Activity) = shadowOf(activity).nextStartedActivityForResult

    @Test
    fun playAsksForANameOnceThenOpensTheQuiz() {
        val activity = menu()
        click(activity, R.id.btnPlay)
        idleUntil { latestDialog() != null }
        val dialog = latestDialog()!!
        val name = dialog.findViewById<EditText>(R.id.etUserName)
        dialog.findViewById<android.view.View>(R.id.positiveButton).performClick()
        // An empty name sets the field's error and starts nothing.
        assertEquals("Empty name...", name.error)
        assertNull(nextStarted(activity))
        name.setText("Asha")
        dialog.findViewById<android.view.View>(R.id.positiveButton).performClick()
        val quiz = nextStarted(activity)
        // 1234 is the quiz's request code, and quizResultReplaysTheWelcomeClip feeds the same code
        // back.
        assertEquals(1234, quiz.requestCode)
        assertEquals(FrcQuestionActivity::class.java.name, quiz.intent.component!!.className)
        assertEquals("Asha", quiz.intent.getStringExtra("userName"))
        // With no language chosen, English is passed.
        assertEquals(FrcLanguage.ENGLISH, quiz.intent.getStringExtra("Language"))
        assertEquals("Asha", prefs.userName)

        // With the name now stored, play starts the quiz without the dialog, but the start may
        // come later, so the test waits for it.
        click(activity, R.id.btnPlay)
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals("Asha", nextStarted(activity).intent.getStringExtra("userName"))
    }

    @Test
    fun playWithALoadedGoogleAdOpensTheQuizWhenTheAdIsDismissed() {
        // The stored name makes play skip the name dialog.
        prefs.userName = "Asha"
        // With an interstitial id set, the menu loads a Google ad, which the test waits for before
        // playing.
        FrcAdsId.singleton.googleAdMobInterstitialId = "inter-1"
        val activity = menu()
        idleUntil { activity.googleInterstitialAd != null }
        click(activity, R.id.btnPlay)
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals(FrcQuestionActivity::class.java.name, nextStarted(activity).intent.component!!.className)
        // No name dialog is open when the quiz starts.
        assertNull(latestDialog())
    }

    @Test
    fun languageChoiceIsStoredToastedAndPassedToThePlay() {
        prefs.userName = "Asha"
        val activity = menu()
        click(activity, R.id.btnLanguage)
        latestDialog()!!.findViewById<android.view.View>(R.id.ivHindi).performClick()
        // Picking a language closes the dialog at once.
        assertNull(latestDialog())
        assertEquals(FrcLanguage.HINDI, prefs.language)
        assertEquals("Hindi language is selected", ShadowToast.getTextOfLatestToast())
        click(activity, R.id.btnLanguage)
        // Closing the dialog without a choice keeps the stored language.
        latestDialog()!!.findViewById<android.view.View>(R.id.ivClose).performClick()
        assertEquals(FrcLanguage.HINDI, prefs.language)
        click(activity, R.id.btnPlay)
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals(FrcLanguage.HINDI, nextStarted(activity).intent.getStringExtra("Language"))
    }

    @Test
    fun soundButtonFlipsTheSettingAndItsIconAndStopsOrPlaysTheClip() {
        val activity = menu()
        val button = activity.findViewById<ImageView>(R.id.btnSound)
        // The player is read before the clicks, because the first click must end this very player.
        val welcome = player(activity)
        button.performClick()
        assertFalse(prefs.sound)
        // The END state means the clip was released, not just paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(welcome).state)
        assertEquals(R.drawable.gkqsound_off, shadowOf(button.drawable).createdFromResId)
        button.performClick()
        assertTrue(prefs.sound)
        assertEquals(R.drawable.gkqsound, shadowOf(button.drawable).createdFromResId)
        // The player is read again, because playing after a release needs a new player.
        assertTrue(player(activity).isPlaying)
    }

    private fun player(activity: FrcMainActivity): MediaPlayer {
        // Reads the private mediaPlayer field by reflection.
        val field = FrcMainActivity::class.java.getDeclaredField("mediaPlayer")
        field.isAccessible = true
        return field.get(activity) as MediaPlayer
    }

    @Test
    fun shareSendsTheAppNameAndStoreLink() {
        val activity = menu()
        click(activity, R.id.btnShare)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The shared intent is inside the chooser's EXTRA_INTENT.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + activity.packageName))
    }

    @Test
    fun rateUsOpensTheWebStoreWhenNoStoreAppHandlesMarketLinks() {
        val activity = menu()
        click(activity, R.id.btnRateUs)
        // Robolectric starts the market link as it is while activity checks are off.
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)
        val web = "https://play.google.com/store/apps/details?id=" + activity.packageName
        val browser = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser)
        // With checks on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, so only the registered web link can open.
        shadowOf(activity.application).checkActivities(true)
        click(activity, R.id.btnRateUs)
        assertEquals(web, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun backShowsTheRatingDialogUntilRated() {
        val activity = menu()
        click(activity, R.id.btnExit)
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleUntil { activity.isFinishing }
        assertFalse(prefs.isRatingDoneByUser)

        val second = menu()
        // Back also shows the rating dialog, and Yes marks the rating done, opens the market link
        // and keeps the menu open.
        second.onBackPressed()
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { latestDialog() == null }
        assertTrue(prefs.isRatingDoneByUser)
        assertEquals("market://details?id=" + second.packageName, shadowOf(second).nextStartedActivity.dataString)
        assertFalse(second.isFinishing)
        // Once rated, back finishes the menu without a dialog.
        second.onBackPressed()
        assertTrue(second.isFinishing)
    }

    @Test
    fun playGamesSignsInOrSubmitsThePointsAndOpensTheLeaderboard() {
        val activity = Robolectric.buildActivity(FrcMainActivity::class.java).setup().get()
        // With no signed-in account, setup starts sign-in with request code 9001, and the
        // achievement button starts it again.
        assertEquals(9001, nextStarted(activity).requestCode)
        click(activity, R.id.btnAchivement)
        assertEquals(9001, nextStarted(activity).requestCode)

        // These points must come back as the leaderboard score.
        prefs.points = 35
        // What the sign-in screen stores when the player signs in (play-services-auth's own store).
        val signIn = zbn.zbc(activity)
        // Stores a default account with the default sign-in options before the next menu starts.
        signIn.zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, GoogleSignInAccount.createDefault())
        try {
            val signedIn = Robolectric.buildActivity(FrcMainActivity::class.java).setup().get()
            click(signedIn, R.id.btnAchivement)
            idleUntil { shadowOf(signedIn).peekNextStartedActivityForResult() != null }
            val leaderboard = nextStarted(signedIn)
            // The leaderboard intent carries the configured leaderboard id and the stored points
            // as a long score.
            assertEquals(9004, leaderboard.requestCode)
            assertEquals(signedIn.getString(R.string.leaderboard_id), leaderboard.intent.getStringExtra("leaderboard_id"))
            assertEquals(35L, leaderboard.intent.getLongExtra("score", 0))
        } finally {
            // The finally block runs zbd on the same store even when an assertion fails.
            signIn.zbd()
        }
    }

    @Test
    fun quizResultReplaysTheWelcomeClip() {
        // The activity is paused before the quiz result arrives, and a result with code 1234 must
        // start the welcome clip again.
        val activity = Robolectric.buildActivity(FrcMainActivity::class.java).setup().pause().get()
        shadowOf(activity).callOnActivityResult(1234, Activity.RESULT_OK, null)
        assertTrue(player(activity).isPlaying)
    }
}
