/*
 * Handles StartApp display events for the switch-question fallback: a hidden ad grants the
 * lifeline, fetches a new Google interstitial and shows a toast, while an ad that never showed
 * raises a non-cancelable notice whose Dismiss button resumes the paused timer.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.app.AlertDialog
import android.content.DialogInterface
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener

internal class SwitchQuestionStartAppListener(
    private val fallback: SwitchQuestionFallbackAdClick
) : AdDisplayListener {

    override fun adHidden(ad: Ad) {
        // Unlike the Google callback, no isFromLifeline check is made, so hiding always grants the
        // lifeline.
        fallback.check.listener.activity.activateLifeLine()
        fallback.check.listener.activity.loadGoogleInterstitial()
        fallback.check.listener.activity.showToastToUser()
    }

    override fun adNotDisplayed(ad: Ad) {
        val builder = AlertDialog.Builder(fallback.check.listener.activity)
        builder.setCancelable(false)
        builder.setTitle("Oops!")
        builder.setMessage("Video not available, please try again after some time.")
        builder.setNegativeButton(
            "Dismiss",
            object : DialogInterface.OnClickListener {
                override fun onClick(
                    di: DialogInterface,
                    i: Int
                ) {
                    di.dismiss()
                    fallback.check.listener.activity.circleTimer!!.resumeTimer()
                }
            }
        )
        builder.show()
    }

    /**
     * Display and click need no action; only hiding or failure changes game state.
     */
    override fun adDisplayed(ad: Ad) {}

    override fun adClicked(ad: Ad) {}
}
