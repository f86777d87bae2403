/*
 * Shows a non-cancelable loading dialog, then after a fixed delay hands off to
 * PhoneFriendFacebookDelayed, which closes the dialog and shows the Facebook interstitial.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.view.View

internal class PhoneFriendFacebookAdClick(
    val check: PhoneFriendInternetCheck
) : View.OnClickListener {
    override fun onClick(view: View) {
        val builder = AlertDialog.Builder(check.listener.activity)
        builder.setCancelable(false)
        builder.setView(R.layout.frcloading_dialog)
        // The dialog is stored on the activity so the delayed runnable can dismiss this same
        // dialog.
        check.listener.activity.adLoading = builder.create()
        check.listener.activity.adLoading!!.setCanceledOnTouchOutside(false)
        check.listener.activity.adLoading!!.setCancelable(false)
        check.listener.activity.adLoading!!.show()
        val handler = Handler(Looper.getMainLooper())
        // 3000 ms on the main looper keeps the loading dialog up for three seconds before the ad.
        handler.postDelayed(PhoneFriendFacebookDelayed(this), 3000)
    }
}
