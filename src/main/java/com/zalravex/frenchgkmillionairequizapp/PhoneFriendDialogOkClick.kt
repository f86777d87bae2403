/*
 * Handles OK on the phone-a-friend dialog by restarting the paused countdown and marking the
 * lifeline as spent.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.view.View

internal class PhoneFriendDialogOkClick(
    private val button: PhoneFriendButtonClick
) : View.OnClickListener {
    override fun onClick(view: View) {
        button.check.listener.activity.circleTimer!!.resumeTimer()
        button.check.listener.activity.lifeLinePhoneFriendAvailable = false
    }
}
