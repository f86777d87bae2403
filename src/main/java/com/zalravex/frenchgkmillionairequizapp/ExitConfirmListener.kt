package com.zalravex.frenchgkmillionairequizapp

import android.view.View

internal class ExitConfirmListener(
    private val owner: ExitClickListener
): View.OnClickListener {
    override fun onClick(view: View?) {
        // Sets the quit flag, clears the dialog flag and resets the timer before the closing ad.
        owner.owner.isFromQuit = true
        owner.owner.closeDialogShowing = false

        owner.owner.circleTimer!!.reset()
        owner.owner._showAdOnClose()
    }
}
