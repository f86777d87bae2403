package com.zalravex.frenchgkmillionairequizapp

import android.view.View

internal class ExitClickListener(
    val owner: FrcQuestionActivity
): View.OnClickListener {
    override fun onClick(view: View?) {
        // This flag stops a second tap from stacking another exit dialog; both exit listeners
        // clear it.
        if (!owner.closeDialogShowing) {
            owner.circleTimer!!.pauseTimer()
            owner.closeDialogShowing = true

            owner.askForConfirmationDialog(
                "Are You Sure You Want To Exit Game ?",
                ExitConfirmListener(this),
                ExitCancelListener(this)
            )
        }
    }
}
