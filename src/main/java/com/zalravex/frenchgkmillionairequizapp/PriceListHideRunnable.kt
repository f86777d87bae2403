/*
 * Hides the price list: it disables activityRoot, clears priceListIsVisible and slides the
 * container right by its own width over 1000 ms.
 */
package com.zalravex.frenchgkmillionairequizapp

internal class PriceListHideRunnable(private val toggle: PriceListToggleListener): Runnable {
    override fun run() {
        toggle.activity.activityRoot!!.isEnabled = false
        // The flag flips at once, before the slide ends.
        toggle.activity.priceListIsVisible = false
        toggle.activity.rlPriceListContainer!!.animate().translationX(
            toggle.activity.rlPriceListContainer!!.width.toFloat()).setDuration(1000
        ).start()
    }
}
