/*
 * Handles a tap on Phone-a-Friend by pausing the question timer and running a network check whose
 * OnComplete callback chooses the next dialog. With a connection, a still-available lifeline gets
 * a plain confirmation. Otherwise the player is offered an ad, picked in order from a Google
 * interstitial, a loaded Facebook interstitial, or a fallback that checks those sources again
 * before trying StartApp. Without a connection, a non-cancelable internet bottom sheet appears.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.app.AlertDialog
import android.util.Log
import android.view.View
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.zalravex.frenchgkmillionairequizapp.bottomsheet.FrcInternetBottomSheetDialog

internal class PhoneAFriendClickListener(val activity: FrcQuestionActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // The timer is paused before any dialog opens, and each cancel listener below resumes it.
        activity.circleTimer!!.pauseTimer()
        // The value is set before the asynchronous check starts, so it is already in place when
        // OnComplete runs.
        activity.lifeLineClickedPosition = 2
        object : PhoneFriendInternetCheck(this@PhoneAFriendClickListener) {
            override fun OnComplete(network: Boolean) {
                if (network) {
                    // While the free lifeline remains, no ad is involved.
                    if (activity.lifeLinePhoneFriendAvailable)
                        activity.askForConfirmationDialog(
                            "Are You Sure You Want To Use Phone-a-Friend ?", PhoneFriendButtonClick(
                                this
                            ), object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    activity.circleTimer!!.resumeTimer()
                                }
                            })
                    else if (activity.googleInterstitialAd != null)
                        activity.askForConfirmationDialogAd(
                            "Watch full video ads to use Phone-a-Friend life line, Are you sure ?",
                            PhoneFriendGoogleAdClick(this), object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    activity.circleTimer!!.resumeTimer()
                                }
                            })
                    else if (activity.facebookInterstitialAd!!.isAdLoaded)
                        activity.askForConfirmationDialogAd(
                            "Watch full video ads to use Phone-a-Friend life line, Are you sure ?",
                            PhoneFriendFacebookAdClick(this), object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    activity.circleTimer!!.resumeTimer()
                                }
                            })
                    else
                        activity.askForConfirmationDialogAd(
                            "Watch full video ads to use Phone-a-Friend life line, Are you sure ?",
                            object : PhoneFriendFallbackAdClick(this) {
                                override fun onClick(v: View) {
                                    Log.e(activity.TAG, "lifeLineEventListeners: Phone-a-Friend Else Part")
                                    val builder = AlertDialog.Builder(activity)
                                    builder.setCancelable(false)
                                    builder.setView(R.layout.frcloading_dialog)
                                    activity.adLoading = builder.create()
                                    activity.adLoading!!.setCanceledOnTouchOutside(false)
                                    activity.adLoading!!.setCancelable(false)
                                    activity.adLoading!!.show()
                                    Log.e(activity.TAG, "Facebook Rewarded Load Fail")
                                    activity.adLoading!!.dismiss()
                                    // The flag is set before any ad is shown, so it is already
                                    // true when the ad's callbacks run.
                                    activity.isFromLifeline = true
                                    if (activity.googleInterstitialAd != null) {
                                        // The callback is attached before show() so that the ad's
                                        // full-screen events reach it.
                                        activity.googleInterstitialAd?.fullScreenContentCallback =
                                            PhoneFriendAdCallback(this)
                                        activity.googleInterstitialAd?.show(activity)
                                    } else if (activity.facebookInterstitialAd!!.isAdLoaded) {
                                        activity.facebookInterstitialAd!!.show()
                                    } else {//startapp
                                        // StartApp is the last source tried. When its ad is
                                        // hidden, the lifeline is granted, a new Google
                                        // interstitial is requested for next time, and the player
                                        // is notified.
                                        activity.startAppAd!!.showAd(object : AdDisplayListener {
                                            override fun adHidden(ad: Ad) {
                                                activity.activateLifeLine()
                                                activity.loadGoogleInterstitial()
                                                activity.showToastToUser()
                                            }

                                            override fun adDisplayed(ad: Ad) {

                                            }

                                            override fun adClicked(ad: Ad) {

                                            }

                                            // If the ad could not be displayed, the timer resumes
                                            // only when the player presses Dismiss on this
                                            // non-cancelable dialog.
                                            override fun adNotDisplayed(ad: Ad) {
                                                val builder = AlertDialog.Builder(activity)
                                                builder.setCancelable(false)
                                                builder.setTitle("Oops!")
                                                builder.setMessage("Video not available, please try again after some time.")
                                                builder.setNegativeButton("Dismiss") { dialog, which ->
                                                    dialog.dismiss()
                                                    activity.circleTimer!!.resumeTimer()
                                                }
                                                builder.show()
                                            }
                                        })
                                    }
                                }
                            }, object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    activity.circleTimer!!.resumeTimer()
                                }
                            })
                } else {
                    // The timer is not resumed on this path; it stays paused while the sheet is
                    // shown.
                    val instance = FrcInternetBottomSheetDialog.getInstance()
                    instance.isCancelable = false
                    instance.show(activity.supportFragmentManager, "Dialog")
                }
            }
        }
    }

}
