/*
 * Starts the switch-question lifeline: it pauses the countdown, records the lifeline position,
 * then creates SwitchQuestionNetworkCheck, whose OnComplete decides what happens next.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.view.View

internal class SwitchQuestionClickListener(
    val activity: FrcQuestionActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.circleTimer!!.pauseTimer()
        activity.lifeLineClickedPosition = 3
        SwitchQuestionNetworkCheck(this)
    }
}
