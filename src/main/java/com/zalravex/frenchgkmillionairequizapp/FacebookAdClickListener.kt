/*
 * Confirm handler for the Facebook ad offer. It shows a non-cancelable loading dialog; after 3000
 * ms, FacebookAdShowRunnable dismisses it and shows the interstitial.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.view.View

internal class FacebookAdClickListener(
    val check: LifeLineOnComplete
): View.OnClickListener {
    override fun onClick(view: View?) {
        val alertDialog = AlertDialog.Builder(check.listener.activity)
        alertDialog.setCancelable(false)
        alertDialog.setView(R.layout.frcloading_dialog)
        // The dialog is stored on the activity so the runnable can dismiss it later.
        check.listener.activity.adLoading = alertDialog.create()
        check.listener.activity.adLoading!!.setCanceledOnTouchOutside(false)
        check.listener.activity.adLoading!!.setCancelable(false)
        check.listener.activity.adLoading!!.show()
        val handler = Handler(Looper.getMainLooper())
        // The handler uses the main looper, so the dialog and the ad are handled on the UI thread.
        handler.postDelayed(FacebookAdShowRunnable(this), 3000)
    }
}
