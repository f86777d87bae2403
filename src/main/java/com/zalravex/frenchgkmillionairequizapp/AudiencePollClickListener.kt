/*
 * Handles a tap on the Audience Poll lifeline. It pauses the question timer, and when the
 * connection check reports back through LifeLineOnComplete it picks a dialog. Offline, a
 * non-cancelable internet bottom sheet is shown. If the lifeline is still unused, a plain
 * confirmation leads to AudiencePollConfirmListener. Otherwise an ad is offered, in this order: a
 * Google interstitial, then a Facebook interstitial, then a fallback that checks again at click
 * time and ends with StartApp. The ad listeners receive the LifeLineOnComplete object and reach
 * the activity through check.listener.activity.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.app.AlertDialog
import android.util.Log
import android.view.View
import com.zalravex.frenchgkmillionairequizapp.bottomsheet.FrcInternetBottomSheetDialog

internal class AudiencePollClickListener(val activity: FrcQuestionActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // The timer is paused first so the clock stops while any dialog below is open. The cancel
        // buttons passed below call resumeTimer().
        activity.circleTimer!!.pauseTimer()
        // The choice is kept on the activity, because the ad callbacks reached from here call
        // activateLifeLine() with no argument.
        activity.lifeLineClickedPosition = 1
        // The connection check reports its result through OnComplete
            object : LifeLineOnComplete(this@AudiencePollClickListener) {
                override fun OnComplete(isNetworkAvailable: Boolean) {
                    // When this is false, nothing in this method resumes the timer while the
                    // internet bottom sheet is shown.
                    if (isNetworkAvailable) {
                        // True while the free use is unspent; otherwise the lifeline is offered
                        // only in exchange for an ad.
                        if (activity.lifeLineAudiencePollAvailable) {
                            // Here `this` is the LifeLineOnComplete object, not the outer click
                            // listener, and each ad listener below takes it the same way.
                            activity.askForConfirmationDialog(
                                "Are You Sure You Want To Use Audience Poll ?",
                                AudiencePollConfirmListener(this),
                                object : View.OnClickListener {
                                    override fun onClick(v: View) {
                                        activity.circleTimer!!.resumeTimer()
                                    }
                                })
                        } else {
                            // A non-null Google interstitial is treated as ready.
                            // InterstitialClickListener shows it, and InterstitialAdCallback
                            // handles its dismissal.
                            if (activity.googleInterstitialAd != null) {
                                activity.askForConfirmationDialogAd(
                                    "Watch full video ads to use Audience Poll life line, Are you sure ?",
                                    InterstitialClickListener(this),
                                    object : View.OnClickListener {
                                        override fun onClick(v: View) {
                                            activity.circleTimer!!.resumeTimer()
                                        }
                                    })
                            } else if (activity.facebookInterstitialAd!!
                                    .isAdLoaded()
                            ) {
                                // This branch runs when no Google ad is held and the Facebook ad
                                // reports loaded. facebookInterstitialAd must be non-null for the
                                // check above, which uses !!.
                                activity.askForConfirmationDialogAd(
                                    "Watch full video ads to use Audience Poll life line, Are you sure ?",
                                    FacebookAdClickListener(this),
                                    object : View.OnClickListener {
                                        override fun onClick(v: View) {
                                            activity.circleTimer!!.resumeTimer()
                                        }
                                    })
                            } else {
                                // Neither ad was ready when this dialog was built, so the confirm
                                // handler checks them again at click time. Only one listener is
                                // passed here, so this dialog gets no cancel handler from this
                                // code.
                                activity.askForConfirmationDialogAd(
                                    "Watch full video ads to use Audience Poll life line, Are you sure ?",
                                    object : FallbackAdClickListener(this) {
                                        override fun onClick(v: View) {
                                            Log.e(
                                                activity.TAG,
                                                "lifeLineEventListeners: Audience Poll Else Part"
                                            )
                                            var builder =
                                                AlertDialog.Builder(activity)
                                            builder.setCancelable(false)
                                            builder.setView(R.layout.frcloading_dialog)
                                            // The loading dialog replaces any earlier value in
                                            // activity.adLoading and is dismissed again within
                                            // this same call, before an ad is shown.
                                            activity.adLoading = builder.create()
                                            activity.adLoading!!.setCanceledOnTouchOutside(false)
                                            activity.adLoading!!.setCancelable(false)
                                            activity.adLoading!!.show()
                                            Log.e(activity.TAG, "Facebook Rewarded Load Fail")
                                            activity.adLoading!!.dismiss()
                                            // This is set before any of the three ads is shown, so
                                            // dismissal handlers such as FallbackAdCallback take
                                            // the lifeline branch instead of gameOverDialog().
                                            activity.isFromLifeline = true
                                            if (activity.googleInterstitialAd != null) {
                                                // The callback is attached before show() so that the
                                                // show and dismissal events reach
                                                // FallbackAdCallback.
                                                activity.googleInterstitialAd?.fullScreenContentCallback =
                                                    FallbackAdCallback(this)

                                                activity.googleInterstitialAd?.show(activity)
                                            } else if (activity.facebookInterstitialAd!!
                                                    .isAdLoaded()
                                            ) {
                                                activity.facebookInterstitialAd!!.show()
                                            } else {
                                                // StartApp is the last resort.
                                                // FallbackAdDisplayListener grants the lifeline when
                                                // the ad is hidden, or shows a dialog that resumes
                                                // the timer if no ad is displayed. startAppAd must
                                                // be non-null here.
                                                activity.startAppAd!!.showAd(
                                                    FallbackAdDisplayListener(this))
                                            }
                                        }
                                    })
                            }
                        }
                    } else {
                        val bottomSheetDialog =
                            FrcInternetBottomSheetDialog.getInstance()
                        bottomSheetDialog.isCancelable = false
                        bottomSheetDialog.show(
                            activity.supportFragmentManager,
                            "Dialog"
                        )
                    }
                }
            }
    }
}
