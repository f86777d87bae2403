/*
 * Exit button handler that pauses the timer and asks for confirmation. It passes itself to both
 * button listeners so they can reach the activity.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.view.View

internal class ExitClickListener(
    val activity: FrcQuestionActivity
): View.OnClickListener {
    override fun onClick(view: View?) {
        // The flag keeps repeated taps from stacking dialogs; ExitConfirmListener and
        // ExitCancelListener clear it.
        if (!activity.closeDialogShowing) {
            activity.circleTimer!!.pauseTimer()
            activity.closeDialogShowing = true

            activity.askForConfirmationDialog(
                "Are You Sure You Want To Exit Game ?",
                ExitConfirmListener(this),
                ExitCancelListener(this)
            )
        }
    }
}
