/*
 * Robolectric tests of the quiz screen: the question in the chosen language, right and wrong
 * answers, running out of time, the prize list, exit, questions that never repeat, and a lifeline
 * won back by an ad. The helpers map an option letter to its row and its background drawable.
 * answer taps an option and confirms it with Yes. gameOver waits for the final message, presses
 * Yes and checks that the screen finishes with RESULT_OK.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import com.zalravex.frenchgkmillionairequizapp.FrcTestSupport.idle
import com.zalravex.frenchgkmillionairequizapp.FrcTestSupport.idleUntil
import com.zalravex.frenchgkmillionairequizapp.FrcTestSupport.latestDialog
import com.zalravex.frenchgkmillionairequizapp.FrcTestSupport.message
import com.zalravex.frenchgkmillionairequizapp.FrcTestSupport.press
import com.zalravex.frenchgkmillionairequizapp.FrcTestSupport.quiz
import com.zalravex.frenchgkmillionairequizapp.util.FrcAdsId
import com.zalravex.frenchgkmillionairequizapp.util.FrcDBHelper
import com.zalravex.frenchgkmillionairequizapp.util.FrcLanguage
import com.zalravex.frenchgkmillionairequizapp.util.FrcPrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class FrcQuestionActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @get:Rule
    val served = FrcTestSupport.Served()

    /**
     * The letter picks the row through its index, for example 'C' gives 2 and so rlOptionC.
     */
    private fun row(a: FrcQuestionActivity, option: Char) =
        listOf(a.rlOptionA, a.rlOptionB, a.rlOptionC, a.rlOptionD)["ABCD".indexOf(option)]!!

    private fun shown(a: FrcQuestionActivity, option: Char) = shadowOf(row(a, option).background).createdFromResId

    /**
     * A and C use the left-hand drawables, while B and D use the right-hand ones.
     */
    private fun green(option: Char) =
        if (option in "AC") R.drawable.gkqleft_green_option_button else R.drawable.gkqright_green_option_button

    private fun answer(a: FrcQuestionActivity, option: Char) {
        row(a, option).performClick()
        assertEquals("Are You Sure You Want To Select Option $option ?", message())
        press(BUTTON_POSITIVE)
    }

    private fun gameOver(a: FrcQuestionActivity, text: String) {
        idleUntil { message() == text }
        press(BUTTON_POSITIVE)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertTrue(a.isFinishing)
    }

    @Test
    fun showsAQuestionInTheChosenLanguageWithTheNameAndARunningTimer() {
        val a = quiz(FrcLanguage.HINDI)
        // Hindi is detected by any character in the Devanagari block U+0900 to U+097F.
        assertTrue(a.findViewById<TextView>(R.id.tvQuestion).text.any { it in '\u0900'..'\u097F' })
        assertEquals("D: " + a.question!!.optionD, a.tvOptionD!!.text.toString())
        assertEquals("Asha", a.findViewById<TextView>(R.id.tvUserName).text.toString())
        idle(3000)
        // Three idle seconds take the timer from 30 to 27.
        assertEquals(27, a.circleTimer!!.secondsLeft)
    }

    @Test
    fun aRightAnswerAddsPointsAndLoadsAnotherQuestionAtTheNextPrize() {
        val a = quiz()
        val first = a.question!!
        answer(a, first.ans[0])
        // The right row turns green right away, and the points are added within the next second.
        assertEquals(green(first.ans[0]), shown(a, first.ans[0]))
        idle(1000)
        // The first right answer is worth 5 points.
        assertEquals(5L, FrcPrefManager.getInstance(app).points)
        // Yes on the dialog that follows loads the next question.
        press(BUTTON_POSITIVE)
        assertNotEquals(first.id, a.question!!.id)
        assertEquals("Question 2 for ₹2,000", a.findViewById<TextView>(R.id.tvPrice).text.toString())
        // The new question's rows are back on the plain drawable.
        assertEquals(R.drawable.gkqoption_button, shown(a, first.ans[0]))
    }

    @Test
    fun noFreesTheOptionsAgain() {
        val a = quiz()
        // Tapping B disables the options while its confirmation is open.
        a.rlOptionB!!.performClick()
        assertTrue(!a.rlOptionA!!.isEnabled)
        press(BUTTON_NEGATIVE)
        assertTrue("ABCD".all { row(a, it).isEnabled })
    }

    @Test
    fun aWrongAnswerTurnsRedShowsTheRightOneAndEndsTheGame() {
        // B has its own reveal, C and D share another: each must mark the right option green.
        for (wrong in "BCD") {
            val a = quiz()
            val right = a.question!!.ans[0]
            // The right letter is skipped, so each pass tests a wrong option, and A is never tried
            // as a wrong answer.
            if (right == wrong) continue
            answer(a, wrong)
            // A wrong C turns left red, while a wrong B or D turns right red.
            assertEquals(if (wrong == 'C') R.drawable.gkqleft_red_option_button
                else R.drawable.gkqright_red_option_button, shown(a, wrong))
            assertEquals(green(right), shown(a, right))
            // A mistake on the first question wins ₹0.
            gameOver(a, "Wrong answer!\nYou won ₹0")
        }
    }

    @Test
    fun runningOutOfTimeEndsTheGame() {
        val a = quiz()
        val sounds = ArrayList<Any>()
        // This records each clip loaded after the quiz starts and gives it a 1000 ms length.
        ShadowMediaPlayer.setMediaInfoProvider { sounds.add(it); ShadowMediaPlayer.MediaInfo(1000, 0) }
        // Thirty idle seconds run the timer from 30 down to 0.
        idle(30_000)
        gameOver(a, "Time is up!\nYou won ₹0")
        // Exactly one clip is loaded after the quiz starts.
        assertEquals(1, sounds.size)
    }

    @Test
    fun thePrizeListSlidesInMarkedAndATouchSlidesItOut() {
        val a = quiz()
        val list = a.rlPriceListContainer!!
        a.findViewById<View>(R.id.ivPriceList).performClick()
        // 1100 ms lets the slide-in finish.
        idle(1100)
        assertEquals(0f, list.translationX)
        // Row 14 is array index 0, the first question, so with 15 prices and question 0 it is
        // marked amber.
        val first = a.priceListAdapter!!.getView(14, null, a.findViewById<ListView>(R.id.lvPriceList))
        assertEquals(0xFFFFB300.toInt(), (first.background as ColorDrawable).color)
        // A touch down anywhere on the root slides the list back out, to translationX equal to its
        // width.
        a.activityRoot!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -1f, -1f, 0))
        idle(1100)
        assertEquals(list.width.toFloat(), list.translationX)
    }

    @Test
    fun exitPausesAsksOnceAndEndsTheGameOnYes() {
        val a = quiz()
        val exit = a.findViewById<View>(R.id.ivExit)
        exit.performClick()
        // A second click while the dialog is open adds no second dialog.
        exit.performClick()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertEquals("Are You Sure You Want To Exit Game ?", message())
        // Three seconds with the dialog open do not count, so two seconds after No leave 30 - 2 =
        // 28.
        idle(3000)
        press(BUTTON_NEGATIVE)
        idle(2000)
        assertEquals(28, a.circleTimer!!.secondsLeft)
        exit.performClick()
        press(BUTTON_POSITIVE)
        gameOver(a, "You quit the game.\nYou won ₹0")
    }

    @Test
    fun theDatabaseNeverRepeatsAQuestionInAGame() {
        val db = FrcDBHelper(app)
        val asked = ArrayList<Long>()
        // The ids asked so far are passed as exclusions, so all 20 must differ.
        repeat(20) { asked.add(db.getRandomQuestion(FrcLanguage.ENGLISH, asked)!!.id) }
        assertEquals(20, asked.toSet().size)
        // After 20 the English questions are used up, and the call returns null.
        assertNull(db.getRandomQuestion(FrcLanguage.ENGLISH, asked))
    }

    @Test
    fun aLifelineAdGivesTheLifelineBackButTheClosingAdEndsTheGame() {
        // A Google interstitial id is set so that the screen loads an ad.
        FrcAdsId.singleton.googleAdMobInterstitialId = "test"
        val a = quiz()
        val poll = a.findViewById<View>(R.id.ivAudiencePoll)
        idleUntil { a.googleInterstitialAd != null }
        poll.performClick()
        idleUntil { latestDialog() != null }
        // The first Yes confirms the poll and the second closes its result.
        press(BUTTON_POSITIVE)
        press(BUTTON_POSITIVE)
        // A spent lifeline is drawn at alpha 0.4.
        assertEquals(0.4f, poll.alpha)
        poll.performClick()
        idleUntil { message().startsWith("Watch full video ads") }
        press(BUTTON_POSITIVE)
        // The wait lasts until the ad has restored the poll and a new Google ad has loaded.
        idleUntil { a.lifeLineAudiencePollAvailable && a.googleInterstitialAd != null }
        assertEquals(1f, poll.alpha)
        a.findViewById<View>(R.id.ivExit).performClick()
        press(BUTTON_POSITIVE)
        gameOver(a, "You quit the game.\nYou won ₹0")
    }
}
