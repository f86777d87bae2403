package com.zalravex.frenchgkmillionairequizapp

import android.view.View

internal class AudiencePollConfirmListener(
    val owner: LifeLineOnComplete
): View.OnClickListener {
    override fun onClick(view: View?) {
        // Passes a listener that marks the poll as used and resumes the timer.
        owner.owner.owner.showAudiencePoll(
            AudiencePollResumeListener(this)
        )
    }
}
