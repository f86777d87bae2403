/*
 * Robolectric tests that drive the quiz screen's four lifelines through their confirmation
 * dialogs, their ad-based refills and the no-connection sheet. The LifeLine enum ties each
 * lifeline to its button, its dialog title and the activity flag that says whether it can still be
 * used. The helpers tap, useFree and assertRuns check that the circle timer stands still while a
 * dialog is open and runs again afterwards. Each test builds quizzes with FrcTestSupport.quiz and
 * pauses a quiz's timer before building the next one.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import com.zalravex.frenchgkmillionairequizapp.FrcTestSupport.ads
import com.zalravex.frenchgkmillionairequizapp.FrcTestSupport.configPort
import com.zalravex.frenchgkmillionairequizapp.FrcTestSupport.idle
import com.zalravex.frenchgkmillionairequizapp.FrcTestSupport.idleUntil
import com.zalravex.frenchgkmillionairequizapp.FrcTestSupport.message
import com.zalravex.frenchgkmillionairequizapp.FrcTestSupport.press
import com.zalravex.frenchgkmillionairequizapp.FrcTestSupport.quiz
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class FrcLifeLineTest {

    /** Each lifeline: its button, the words of its dialogs, and its free use. */
    private enum class LifeLine(val button: Int, val title: String) {
        FIFTY_FIFTY(R.id.ivFiftyFifty, "50:50"),
        AUDIENCE_POLL(R.id.ivAudiencePoll, "Audience Poll"),
        PHONE_A_FRIEND(R.id.ivPhoneFriend, "Phone-a-Friend"),
        SWITCH(R.id.ivSwitch, "Switch the Question");

        /**
         * Tests read this flag to check that it turns false once the lifeline is spent and true
         * again after an ad.
         */
        fun isAvailable(a: FrcQuestionActivity) = when (this) {
            FIFTY_FIFTY -> a.lifeLineFiftyFiftyAvailable
            AUDIENCE_POLL -> a.lifeLineAudiencePollAvailable
            PHONE_A_FRIEND -> a.lifeLinePhoneFriendAvailable
            SWITCH -> a.lifeLineSwitchAvailable
        }
    }

    @get:Rule
    val served = FrcTestSupport.Served()

    /** Taps the lifeline and checks that the timer stands still until its dialog is answered. */
    private fun tap(a: FrcQuestionActivity, lifeLine: LifeLine, question: String) {
        a.findViewById<View>(lifeLine.button).performClick()
        // This is read right after the click, and it must be unchanged after two idle seconds,
        // which proves the pause.
        val left = a.circleTimer!!.secondsLeft
        idleUntil { message() == question }
        idle(2000)
        assertEquals(left, a.circleTimer!!.secondsLeft)
    }

    /** The first tap's No lets the time run again; the second tap's Yes uses the lifeline. */
    private fun useFree(a: FrcQuestionActivity, lifeLine: LifeLine) {
        val question = "Are You Sure You Want To Use ${lifeLine.title} ?"
        tap(a, lifeLine, question)
        // The No answer must resume the timer before the second tap pauses it again.
        press(BUTTON_NEGATIVE)
        assertRuns(a)
        tap(a, lifeLine, question)
        press(BUTTON_POSITIVE)
    }

    private fun assertRuns(a: FrcQuestionActivity) {
        val left = a.circleTimer!!.secondsLeft
        idle(2000)
        // Two idle seconds lower secondsLeft by exactly 2, for example 30 to 28.
        assertEquals(left - 2, a.circleTimer!!.secondsLeft)
    }

    /**
     * Returns the letters whose option text shows "-", in ABCD order, for example "BD" when B and
     * D are hidden.
     */
    private fun hidden(a: FrcQuestionActivity) =
        "ABCD".filter { listOf(a.tvOptionA, a.tvOptionB, a.tvOptionC, a.tvOptionD)["ABCD".indexOf(it)]!!.text == "-" }

    @Test
    fun fiftyFiftyHidesTwoWrongOptions() {
        val a = quiz()
        useFree(a, LifeLine.FIFTY_FIFTY)
        val hidden = hidden(a)
        assertEquals(2, hidden.length)
        // ans[0] is the answer's letter as a Char, so it can be looked up in the hidden letters.
        assertFalse(a.question!!.ans[0] in hidden)
        assertFalse(hidden.any { listOf(a.rlOptionA, a.rlOptionB, a.rlOptionC, a.rlOptionD)["ABCD".indexOf(it)]!!.isEnabled })
        assertFalse(a.lifeLineFiftyFiftyAvailable)
        assertRuns(a)
        a.circleTimer!!.pauseTimer()
        // Each of an answer's three pairs is drawn: over 30 uses where D is wrong, D is sometimes left.
        val dLeft = generateSequence { quiz() }.filter { q -> (q.question!!.ans != "D").also { q.circleTimer!!.pauseTimer() } }
            .take(30).count { q ->
                q.findViewById<View>(LifeLine.FIFTY_FIFTY.button).performClick()
                // Here the first tap's Yes is pressed directly, because only the drawn pair
                // matters.
                idleUntil { message() == "Are You Sure You Want To Use 50:50 ?" }
                press(BUTTON_POSITIVE)
                q.circleTimer!!.pauseTimer()
                'D' !in hidden(q)
            }
        // If D were never left over 30 runs, the draw would not include every pair.
        assertTrue(dLeft > 0)
    }

    @Test
    fun audiencePollAndPhoneAFriendShowTheirDialogWhoseOkSpendsTheLifeline() {
        for (lifeLine in listOf(LifeLine.AUDIENCE_POLL, LifeLine.PHONE_A_FRIEND)) {
            val a = quiz()
            useFree(a, lifeLine)
            if (lifeLine == LifeLine.PHONE_A_FRIEND) {
                assertEquals("Your friend thinks the answer is ${a.question!!.ans}", message())
            } else {
                val percents = Regex("\\d+").findAll(message()).map { it.value.toInt() }.toList()
                // The poll message must hold exactly four integers that sum to 100.
                assertEquals(listOf(4, 100), listOf(percents.size, percents.sum()))
            }
            // The lifeline counts as spent only when its result dialog's OK is pressed.
            assertTrue(lifeLine.isAvailable(a))
            press(BUTTON_POSITIVE)
            assertFalse(lifeLine.isAvailable(a))
            assertRuns(a)
            a.circleTimer!!.pauseTimer()
        }
    }

    @Test
    fun switchResetsTheTimerAndLoadsAnotherQuestion() {
        val a = quiz()
        val first = a.question!!.id
        useFree(a, LifeLine.SWITCH)
        // Switching restarts the timer at 30 seconds.
        assertEquals(30, a.circleTimer!!.secondsLeft)
        assertNotEquals(first, a.question!!.id)
        assertFalse(a.lifeLineSwitchAvailable)
        assertRuns(a)
    }

    /** A spent lifeline asks to watch an ad; the ad's dismissal makes it usable again. */
    private fun watchAd(lifeLine: LifeLine, google: String = "", facebook: String = "", startApp: String = "") {
        // Only the networks given a non-empty id are set up for this run.
        ads(google, facebook, startApp)
        ShadowToast.reset()
        val a = quiz()
        // When neither a Google nor a Facebook id is given, the wait ends at once.
        idleUntil { a.googleInterstitialAd != null || a.facebookInterstitialAd!!.isAdLoaded || google + facebook == "" }
        useFree(a, lifeLine)
        // These two lifelines leave a result dialog open after use, and Yes closes it before the
        // next tap.
        if (lifeLine == LifeLine.AUDIENCE_POLL || lifeLine == LifeLine.PHONE_A_FRIEND) press(BUTTON_POSITIVE)
        // Tapping a spent lifeline asks whether to watch an ad.
        tap(a, lifeLine, "Watch full video ads to use ${lifeLine.title} life line, Are you sure ?")
        press(BUTTON_POSITIVE)
        // The wait ends when the ad's dismissal has made the lifeline usable again.
        idleUntil { lifeLine.isAvailable(a) }
        assertEquals("The life line is available again, use it now!", ShadowToast.getTextOfLatestToast())
        assertRuns(a)
        // After a Google ad is shown, the wait lasts until the activity holds another Google
        // interstitial.
        if (google != "") idleUntil { a.googleInterstitialAd != null }
        // The next quiz runs on the same clock: this one's time must not run out meanwhile.
        a.circleTimer!!.pauseTimer()
    }

    @Test
    fun eachLifeLineComesBackAfterAGoogleFacebookOrStartAppAd() {
        for (lifeLine in LifeLine.values()) {
            // Each network is tried alone, with only its own id set.
            watchAd(lifeLine, google = "google-1")
            watchAd(lifeLine, facebook = "facebook-1")
            watchAd(lifeLine, startApp = "startapp-1")
        }
    }

    @Test
    fun withNoAdToShowEachLifeLineSaysSoAndDismissLetsTheTimeRun() {
        for (lifeLine in LifeLine.values()) {
            val a = quiz()
            useFree(a, lifeLine)
            if (lifeLine == LifeLine.AUDIENCE_POLL || lifeLine == LifeLine.PHONE_A_FRIEND) press(BUTTON_POSITIVE)
            tap(a, lifeLine, "Watch full video ads to use ${lifeLine.title} life line, Are you sure ?")
            press(BUTTON_POSITIVE)
            // With no ad loaded, confirming the ad leads to this message instead of a refill.
            idleUntil { message() == "Video not available, please try again after some time." }
            press(BUTTON_NEGATIVE)
            assertRuns(a)
            // The lifeline stays spent after the message is dismissed.
            assertFalse(lifeLine.isAvailable(a))
            a.circleTimer!!.pauseTimer()
        }
    }

    @Test
    fun withNoConnectionEachLifeLineShowsTheSheet() {
        // A Google ad is loaded before each tap, so what the tap shows depends on the connection
        // check.
        ads(google = "google-1")
        for (lifeLine in LifeLine.values()) {
            val a = quiz()
            idleUntil { a.googleInterstitialAd != null }
            // ServerSocket(0) takes a free port, and use closes it again, so connections to
            // frc.net.port now fail.
            System.setProperty("frc.net.port", ServerSocket(0).use { it.localPort }.toString())
            a.findViewById<View>(lifeLine.button).performClick()
            // The no-connection sheet is added as the fragment tagged "Dialog".
            idleUntil { a.supportFragmentManager.findFragmentByTag("Dialog") != null }
            assertNotNull(a.supportFragmentManager.findFragmentByTag("Dialog"))
            // This restores the config port, so the next quiz can reach the served documents.
            System.setProperty("frc.net.port", configPort.toString())
            a.circleTimer!!.pauseTimer()
        }
    }
}
