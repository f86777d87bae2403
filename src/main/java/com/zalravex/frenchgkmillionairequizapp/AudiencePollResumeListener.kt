package com.zalravex.frenchgkmillionairequizapp

import android.view.View

internal class AudiencePollResumeListener(
    private val owner: AudiencePollConfirmListener
): View.OnClickListener {
    override fun onClick(view: View?) {
        // The lifeline is spent only when this runs, not when the poll opens.
        owner.owner.owner.owner.lifeLineAudiencePollAvailable = false
        owner.owner.owner.owner.circleTimer!!.resumeTimer()
    }
}
