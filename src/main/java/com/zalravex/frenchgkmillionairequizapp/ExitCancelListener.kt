package com.zalravex.frenchgkmillionairequizapp

import android.view.View

internal class ExitCancelListener(
    private val owner: ExitClickListener
): View.OnClickListener {
    override fun onClick(view: View?) {
        owner.owner.closeDialogShowing = false
        // Resumes the timer that ExitClickListener paused and allows the exit dialog again.
        owner.owner.circleTimer!!.resumeTimer()
    }
}
