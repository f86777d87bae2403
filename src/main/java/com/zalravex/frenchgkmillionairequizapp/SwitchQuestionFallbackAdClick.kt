/*
 * Last-resort ad path for switch-question, reached when neither Google nor Facebook had an ad at
 * confirmation time; it sets isFromLifeline and tries Google, then a loaded Facebook ad, then
 * StartApp.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.app.AlertDialog
import android.util.Log
import android.view.View

internal class SwitchQuestionFallbackAdClick(
    val check: SwitchQuestionNetworkCheck
) : View.OnClickListener {

    override fun onClick(view: View) {
        Log.e(
            check.listener.activity.TAG,
            "lifeLineEventListeners: Switch the Question Else Part"
        )

        val builder = AlertDialog.Builder(check.listener.activity)
        builder.setCancelable(false)
        builder.setView(R.layout.frcloading_dialog)
        // The loading dialog is created, shown and dismissed within this one call, before any ad
        // is chosen.
        check.listener.activity.adLoading = builder.create()
        check.listener.activity.adLoading!!.setCanceledOnTouchOutside(false)
        check.listener.activity.adLoading!!.setCancelable(false)
        check.listener.activity.adLoading!!.show()

        Log.e(check.listener.activity.TAG, "Facebook Rewarded Load Fail")
        check.listener.activity.adLoading!!.dismiss()

        // The flag is set before any ad shows, so SwitchQuestionAdCallback takes its lifeline
        // branch on dismissal.
        check.listener.activity.isFromLifeline = true

        if (check.listener.activity.googleInterstitialAd != null) {
            check.listener.activity.googleInterstitialAd?.fullScreenContentCallback =
                SwitchQuestionAdCallback(this)

            check.listener.activity.googleInterstitialAd?.show(check.listener.activity)
        } else if (check.listener.activity.facebookInterstitialAd!!.isAdLoaded) {
            check.listener.activity.facebookInterstitialAd!!.show()
        } else {
            // StartApp gets its own listener, which grants the lifeline on adHidden and reports
            // failure on adNotDisplayed.
            check.listener.activity.startAppAd!!
                .showAd(SwitchQuestionStartAppListener(this))
        }
    }
}
