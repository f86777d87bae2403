package com.zalravex.frenchgkmillionairequizapp

import android.os.Handler
import android.os.Looper

/**
 * Reveals the result after option B is chosen, the twin of OptionAAnswerRunnable: a right B turns
 * green and the next question follows; a wrong B turns red, the right option green, and the game
 * ends. The activity uses reveal for C and D as well.
 */
internal class OptionBAnswerRunnable(val activity: FrcQuestionActivity) : Runnable {
    override fun run() {
        reveal("B")
    }

    fun reveal(option: String) {
        val ans = activity.question!!.ans
        optionRow(option).setBackgroundResource(optionBackground(option, ans == option))
        // The 1000 ms delay keeps the colours visible first; this runs on the UI thread.
        if (ans == option) {
            Handler(Looper.myLooper()!!).postDelayed(OptionBNextQuestionRunnable(this), 1000)
        } else {
            optionRow(ans).setBackgroundResource(optionBackground(ans, true))
            Handler(Looper.myLooper()!!).postDelayed(OptionBTimeEndRunnable(this), 1000)
        }
    }

    private fun optionRow(option: String) = activity.optionRows()["ABCD".indexOf(option)]

    // A and C are the left buttons, B and D the right ones.
    private fun optionBackground(option: String, right: Boolean) =
        if (option == "A" || option == "C") {
            if (right) R.drawable.gkqleft_green_option_button else R.drawable.gkqleft_red_option_button
        } else {
            if (right) R.drawable.gkqright_green_option_button else R.drawable.gkqright_red_option_button
        }
}
