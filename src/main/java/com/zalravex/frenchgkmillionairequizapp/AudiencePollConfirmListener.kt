/*
 * A click has check.listener.activity show the audience poll, passing a resume listener that wraps
 * this handler.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.view.View

internal class AudiencePollConfirmListener(
    val check: LifeLineOnComplete
): View.OnClickListener {
    override fun onClick(view: View?) {
        check.listener.activity.showAudiencePoll(
            AudiencePollResumeListener(this)
        )
    }
}
