/*
 * Cancel button of the exit confirmation: it clears the open-dialog flag so ExitClickListener can
 * show the dialog again, and it resumes the paused timer.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.view.View

internal class ExitCancelListener(
    private val click: ExitClickListener
): View.OnClickListener {
    override fun onClick(view: View?) {
        click.activity.closeDialogShowing = false
        click.activity.circleTimer!!.resumeTimer()
    }
}
