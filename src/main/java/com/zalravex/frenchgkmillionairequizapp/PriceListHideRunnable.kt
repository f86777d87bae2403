package com.zalravex.frenchgkmillionairequizapp

internal class PriceListHideRunnable(private val owner: PriceListToggleListener): Runnable {
    override fun run() {
        owner.owner.activityRoot!!.isEnabled = false
        owner.owner.rlqPriceListIsVisible = false
        // Slides the panel right by its own width, e.g. a 300 px panel moves to translationX 300.
        owner.owner.rlPriceListContainer!!.animate().translationX(
            owner.owner.rlPriceListContainer!!.width.toFloat()).setDuration(1000
        ).start()
    }
}
