/*
 * Confirm button of the exit dialog: it marks the exit as a quit, clears the dialog flag, resets
 * the timer and hands off to _showAdOnClose().
 */
package com.zalravex.frenchgkmillionairequizapp

import android.view.View

internal class ExitConfirmListener(
    private val click: ExitClickListener
): View.OnClickListener {
    override fun onClick(view: View?) {
        // This is set before _showAdOnClose() runs, so the flag is already in place for that call.
        click.activity.isFromQuit = true
        click.activity.closeDialogShowing = false

        click.activity.circleTimer!!.reset()
        click.activity._showAdOnClose()
    }
}
