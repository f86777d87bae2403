/*
 * Toggles the price list on tap, using priceListIsVisible to choose. Hiding is posted as
 * PriceListHideRunnable; showing enables activityRoot, marks the current question and slides the
 * panel back to 0.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.view.View

internal class PriceListToggleListener(
    val activity: FrcQuestionActivity
): View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.priceListIsVisible) {
            // The hide is posted to the container, so its width is read when the runnable runs.
            activity.rlPriceListContainer!!.post(PriceListHideRunnable(this))
        } else {
            activity.activityRoot!!.isEnabled = true
            activity.priceListAdapter!!.setCurrentQuestionPrice(activity.countQuestion)
            activity.priceListIsVisible = true
            activity.rlPriceListContainer!!.animate().translationX(0f).setDuration(1000).start()
        }
    }
}
