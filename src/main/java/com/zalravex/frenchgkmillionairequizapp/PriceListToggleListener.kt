package com.zalravex.frenchgkmillionairequizapp

import android.view.View

internal class PriceListToggleListener(
    val owner: FrcQuestionActivity
): View.OnClickListener {
    override fun onClick(view: View?) {
        // Hiding is posted to the container; showing marks the current question price and slides
        // the panel to translationX 0 over 1000 ms.
        if (owner.rlqPriceListIsVisible) {
            owner.rlPriceListContainer!!.post(PriceListHideRunnable(this))
        } else {
            owner.activityRoot!!.isEnabled = true
            owner.priceListAdapter!!.setCurrentQuestionPrice(owner.countQuestion)
            owner.rlqPriceListIsVisible = true
            owner.rlPriceListContainer!!.animate().translationX(0f).setDuration(1000).start()
        }
    }
}
