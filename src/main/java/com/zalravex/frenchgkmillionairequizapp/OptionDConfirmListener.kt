/*
 * Confirms Option D: it pauses the timer first, then passes "D" to selectRightOption().
 */
package com.zalravex.frenchgkmillionairequizapp

import android.view.View

internal class OptionDConfirmListener(
    private val click: OptionDClickListener
): View.OnClickListener {
    override fun onClick(view: View?) {
        click.activity.circleTimer!!.pauseTimer()
        click.activity.selectRightOption("D")
    }
}
