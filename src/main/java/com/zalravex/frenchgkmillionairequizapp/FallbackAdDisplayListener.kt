package com.zalravex.frenchgkmillionairequizapp

import android.app.AlertDialog

import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener

class FallbackAdDisplayListener internal constructor(
    private val owner: FallbackAdClickListener
): AdDisplayListener {
    /**
     * Hiding always grants the lifeline; there is no isFromLifeline check here, unlike in the
     * callbacks.
     */
    override fun adHidden(ad: Ad) {
        owner.owner.owner.owner.activateLifeLine()
        owner.owner.owner.owner.loadGoogleInterstitial()
        owner.owner.owner.owner.showToastToUser()
    }

    override fun adDisplayed(ad: Ad) {
        // do nothing
    }

    override fun adClicked(ad: Ad) {
        // do nothing
    }

    override fun adNotDisplayed(ad: Ad) {
        val alertDialog = AlertDialog.Builder(owner.owner.owner.owner)
        alertDialog.setCancelable(false)
        alertDialog.setTitle("Oops!")
        alertDialog.setMessage("Video not available, please try again after some time.")
        alertDialog.setNegativeButton("Dismiss") { dialog, _ ->
            dialog.dismiss()
            // The timer resumes only when Dismiss is tapped; setCancelable(false) keeps back from
            // skipping that.
            owner.owner.owner.owner.circleTimer!!.resumeTimer()
        }
        alertDialog.show()
    }
}
