/*
 * Marks the free Audience Poll use as spent and resumes the question timer.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.view.View

internal class AudiencePollResumeListener(
    private val confirm: AudiencePollConfirmListener
): View.OnClickListener {
    override fun onClick(view: View?) {
        // Once this is false, later taps offer an ad instead.
        confirm.check.listener.activity.lifeLineAudiencePollAvailable = false
        confirm.check.listener.activity.circleTimer!!.resumeTimer()
    }
}
