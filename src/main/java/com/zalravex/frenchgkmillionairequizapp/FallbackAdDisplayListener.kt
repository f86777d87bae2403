/*
 * StartApp display listener for the fallback ad path. Hiding the ad grants the lifeline, requests
 * a new Google interstitial and shows a toast. A failure to display shows a one-button dialog
 * whose Dismiss resumes the question timer.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.app.AlertDialog

import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener

class FallbackAdDisplayListener internal constructor(
    private val fallback: FallbackAdClickListener
): AdDisplayListener {
    /**
     * Unlike FallbackAdCallback, this does not check isFromLifeline.
     */
    override fun adHidden(ad: Ad) {
        fallback.check.listener.activity.activateLifeLine()
        fallback.check.listener.activity.loadGoogleInterstitial()
        fallback.check.listener.activity.showToastToUser()
    }

    override fun adDisplayed(ad: Ad) {
        // do nothing
    }

    override fun adClicked(ad: Ad) {
        // do nothing
    }

    /**
     * The timer paused by AudiencePollClickListener stays paused until Dismiss is pressed, because
     * this dialog cannot be cancelled.
     */
    override fun adNotDisplayed(ad: Ad) {
        val alertDialog = AlertDialog.Builder(fallback.check.listener.activity)
        alertDialog.setCancelable(false)
        alertDialog.setTitle("Oops!")
        alertDialog.setMessage("Video not available, please try again after some time.")
        alertDialog.setNegativeButton("Dismiss") { dialog, _ ->
            dialog.dismiss()
            fallback.check.listener.activity.circleTimer!!.resumeTimer()
        }
        alertDialog.show()
    }
}
