/*
 * Opens the phone-a-friend dialog, whose OK button is a PhoneFriendDialogOkClick linked back to
 * this listener.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.view.View

internal class PhoneFriendButtonClick(
    val check: PhoneFriendInternetCheck
) : View.OnClickListener {
    override fun onClick(view: View) {
        check.listener.activity._showPhoneFriendDialog(PhoneFriendDialogOkClick(this))
    }
}
