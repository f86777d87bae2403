/*
 * Drives the 50:50 lifeline. A click pauses the question timer and hands off to a connectivity
 * check, whose OnComplete callback decides everything else. When online and the free lifeline
 * remains, a confirmation dialog removes two wrong options at random and spends it. Once it is
 * spent, the dialog instead offers an ad: Google if loaded, else Facebook if loaded, else
 * StartApp. When offline, an internet bottom sheet appears.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.view.View
import com.zalravex.frenchgkmillionairequizapp.bottomsheet.FrcInternetBottomSheetDialog

internal class LifeLineClickListener(val activity: FrcQuestionActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // The timer is paused before any dialog appears; each confirmation dialog's cancel handler
        // and the free 50:50 confirm path resume it.
        activity.circleTimer!!.pauseTimer()
        activity.lifeLineClickedPosition = 4
        // The check object is never stored; its only role here is the OnComplete override, which
        // receives the connectivity result.
        object : FiftyFiftyConnectionCheck(this@LifeLineClickListener) {
            override fun OnComplete(isNetworkAvailable: Boolean) {
                if (isNetworkAvailable) {
                    // lifeLineFiftyFiftyAvailable separates the free use from the ad-gated use; it
                    // is cleared only after the free removal is confirmed.
                    if (activity.lifeLineFiftyFiftyAvailable) {
                        activity.askForConfirmationDialog(
                            "Are You Sure You Want To Use 50:50 ?",
                            { v1: View? ->
                                // Picks which pair of wrong options gets removed
                                val randomChoice = (Math.random() * 3).toInt() + 1
                                // randomChoice is Math.random() times 3, truncated, plus 1, giving
                                // 1, 2 or 3 with equal odds; for example 0.7 gives 2.1, then 2,
                                // then 3. Each answer maps each choice to a distinct pair of wrong
                                // options, so the correct one always stays. For "A", 1 removes C
                                // and D, 2 removes B and D, and 3 removes B and C.
                                when (activity.question!!.ans) {
                                    "A" -> if (randomChoice == 1) {
                                        activity.rlOptionC!!.isEnabled = false
                                        activity.tvOptionC!!.text = "-"
                                        activity.rlOptionD!!.isEnabled = false
                                        activity.tvOptionD!!.text = "-"
                                    } else if (randomChoice == 2) {
                                        activity.rlOptionB!!.isEnabled = false
                                        activity.tvOptionB!!.text = "-"
                                        activity.rlOptionD!!.isEnabled = false
                                        activity.tvOptionD!!.text = "-"
                                    } else if (randomChoice == 3) {
                                        activity.rlOptionB!!.isEnabled = false
                                        activity.tvOptionB!!.text = "-"
                                        activity.rlOptionC!!.isEnabled = false
                                        activity.tvOptionC!!.text = "-"
                                    }
                                    "B" -> if (randomChoice == 1) {
                                        activity.rlOptionC!!.isEnabled = false
                                        activity.tvOptionC!!.text = "-"
                                        activity.rlOptionD!!.isEnabled = false
                                        activity.tvOptionD!!.text = "-"
                                    } else if (randomChoice == 2) {
                                        activity.rlOptionA!!.isEnabled = false
                                        activity.tvOptionA!!.text = "-"
                                        activity.rlOptionD!!.isEnabled = false
                                        activity.tvOptionD!!.text = "-"
                                    } else if (randomChoice == 3) {
                                        activity.rlOptionA!!.isEnabled = false
                                        activity.tvOptionA!!.text = "-"
                                        activity.rlOptionC!!.isEnabled = false
                                        activity.tvOptionC!!.text = "-"
                                    }
                                    "C" -> if (randomChoice == 1) {
                                        activity.rlOptionA!!.isEnabled = false
                                        activity.tvOptionA!!.text = "-"
                                        activity.rlOptionD!!.isEnabled = false
                                        activity.tvOptionD!!.text = "-"
                                    } else if (randomChoice == 2) {
                                        activity.rlOptionB!!.isEnabled = false
                                        activity.tvOptionB!!.text = "-"
                                        activity.rlOptionD!!.isEnabled = false
                                        activity.tvOptionD!!.text = "-"
                                    } else if (randomChoice == 3) {
                                        activity.rlOptionB!!.isEnabled = false
                                        activity.tvOptionB!!.text = "-"
                                        activity.rlOptionA!!.isEnabled = false
                                        activity.tvOptionA!!.text = "-"
                                    }
                                    "D" -> if (randomChoice == 1) {
                                        activity.rlOptionC!!.isEnabled = false
                                        activity.tvOptionC!!.text = "-"
                                        activity.rlOptionA!!.isEnabled = false
                                        activity.tvOptionA!!.text = "-"
                                    } else if (randomChoice == 2) {
                                        activity.rlOptionB!!.isEnabled = false
                                        activity.tvOptionB!!.text = "-"
                                        activity.rlOptionA!!.isEnabled = false
                                        activity.tvOptionA!!.text = "-"
                                    } else if (randomChoice == 3) {
                                        activity.rlOptionB!!.isEnabled = false
                                        activity.tvOptionB!!.text = "-"
                                        activity.rlOptionC!!.isEnabled = false
                                        activity.tvOptionC!!.text = "-"
                                    }
                                }
                                // This runs only on confirm: the timer restarts and the lifeline
                                // is marked spent. If ans is not "A" to "D", no option is
                                // disabled, but the lifeline is still spent.
                                activity.circleTimer!!.resumeTimer()
                                activity.lifeLineFiftyFiftyAvailable = false
                            }
                        ) { v1: View? ->
                            activity.circleTimer!!.resumeTimer()
                        }
                    } else {
                        // The ad source is chosen in a fixed order. The Facebook branch
                        // force-unwraps facebookInterstitialAd, so that object must exist whenever
                        // no Google ad is loaded.
                        if (activity.googleInterstitialAd != null) {
                            // Inside OnComplete, `this` refers to the anonymous
                            // FiftyFiftyConnectionCheck, not this listener, so that check object
                            // is what the ad click listeners receive.
                            activity.askForConfirmationDialogAd(
                                "Watch full video ads to use 50:50 life line, Are you sure ?",
                                FiftyFiftyGoogleAdClickListener(this),
                                { v1: View? -> activity.circleTimer!!.resumeTimer() }
                            )
                        } else if (activity.facebookInterstitialAd!!.isAdLoaded) {
                            activity.askForConfirmationDialogAd(
                                "Watch full video ads to use 50:50 life line, Are you sure ?",
                                FiftyFiftyFacebookAdClickListener(this),
                                { v1: View? -> activity.circleTimer!!.resumeTimer() }
                            )
                        } else {
                            // StartApp is the fallback whenever neither of the other ads is ready;
                            // its load state is not checked here.
                            activity.askForConfirmationDialogAd(
                                "Watch full video ads to use 50:50 life line, Are you sure ?",
                                FiftyFiftyStartAppClickListener(this),
                                { v1: View? -> activity.circleTimer!!.resumeTimer() }
                            )
                        }
                    }
                } else {
                    // The sheet is made non-cancelable and shown under the tag "Dialog"; the timer
                    // paused above is not resumed on this path.
                    val dialog = FrcInternetBottomSheetDialog.getInstance()
                    dialog.isCancelable = false
                    dialog.show(activity.supportFragmentManager, "Dialog")
                }
            }
        }
    }

}
