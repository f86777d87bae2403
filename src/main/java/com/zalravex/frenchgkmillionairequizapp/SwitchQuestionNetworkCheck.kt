/*
 * Network-gated entry for the switch-question lifeline; OnComplete receives the connectivity
 * result while the timer is still paused from SwitchQuestionClickListener. When online with the
 * free switch unused, it asks for confirmation and loads a new question. Once the switch is spent,
 * it offers an ad instead, choosing Google, then a loaded Facebook ad, then the fallback click.
 * When offline, a non-cancelable internet bottom sheet appears, and each "no" button resumes the
 * timer.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.view.View
import com.zalravex.frenchgkmillionairequizapp.bottomsheet.FrcInternetBottomSheetDialog
import com.zalravex.frenchgkmillionairequizapp.util.FrcInternetConnection

internal class SwitchQuestionNetworkCheck(
    val listener: SwitchQuestionClickListener
) : FrcInternetConnection(), LifeLineAdConnection {
    /**
     * Satisfies LifeLineAdConnection by forwarding to the listener's activity.
     */
    override val activity get() = listener.activity

    override fun OnComplete(isNetworkAvailable: Boolean) {
        if (isNetworkAvailable) {
            if (listener.activity.lifeLineSwitchAvailable) {
            listener.activity.askForConfirmationDialog(
                "Are You Sure You Want To Use Switch the Question ?",
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Reset rather than resume, so the new question starts with a fresh
                        // countdown.
                        listener.activity.circleTimer!!.reset()
                        // Clearing the flag sends the next use of this lifeline down the ad branch
                        // below.
                        listener.activity.lifeLineSwitchAvailable = false
                        listener.activity._LoadNewQuestion()
                    }
                },
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        listener.activity.circleTimer!!.resumeTimer()
                    }
                }
            )
        } else {
            // Example: with the switch spent, no Google ad and a loaded Facebook ad, this chain
            // lands on FacebookAdLoadingListener; with neither ad available, it lands on
            // SwitchQuestionFallbackAdClick.
            if (listener.activity.googleInterstitialAd != null) {
                listener.activity.askForConfirmationDialogAd(
                    "Watch full video ads to use Switch the Question life line, Are you sure ?",
                    GoogleInterstitialShowListener(this),
                    object : View.OnClickListener {
                        override fun onClick(view: View) {
                            listener.activity.circleTimer!!.resumeTimer()
                        }
                    }
                )
            } else if (listener.activity.facebookInterstitialAd!!.isAdLoaded) {
                listener.activity.askForConfirmationDialogAd(
                    "Watch full video ads to use Switch the Question life line, Are you sure ?",
                    FacebookAdLoadingListener(this),
                    object : View.OnClickListener {
                        override fun onClick(view: View) {
                            listener.activity.circleTimer!!.resumeTimer()
                        }
                    }
                )
            } else {
                listener.activity.askForConfirmationDialogAd(
                    "Watch full video ads to use Switch the Question life line, Are you sure ?",
                    SwitchQuestionFallbackAdClick(this),
                    object : View.OnClickListener {
                        override fun onClick(view: View) {
                            listener.activity.circleTimer!!.resumeTimer()
                        }
                    }
                )
            }
        }
        } else {
            // In the offline case the timer is not resumed here, and the sheet cannot be
            // cancelled.
            FrcInternetBottomSheetDialog.getInstance().apply {
                setCancelable(false)
                show(listener.activity.supportFragmentManager, "Dialog")
            }
        }
    }
}
