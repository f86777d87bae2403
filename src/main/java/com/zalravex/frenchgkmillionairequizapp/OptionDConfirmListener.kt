package com.zalravex.frenchgkmillionairequizapp

import android.view.View

internal class OptionDConfirmListener(
    private val owner: OptionDClickListener
): View.OnClickListener {
    override fun onClick(view: View?) {
        // Pauses the timer first, then submits "D" as the chosen answer.
        owner.owner.circleTimer!!.pauseTimer()
        owner.owner.selectRightOption("D")
    }
}
