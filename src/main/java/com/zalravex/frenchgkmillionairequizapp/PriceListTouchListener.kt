/*
 * Hides the slide-in price list on any touch while it is visible. A posted task disables the root
 * view, clears the visibility flag and slides the container right by its own width over one
 * second.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.view.MotionEvent
import android.view.View

internal class PriceListTouchListener(private val activity: FrcQuestionActivity) : View.OnTouchListener {

    override fun onTouch(
        v: View,
        event: MotionEvent
    ): Boolean {
        if (activity.priceListIsVisible) {
            // The flag is cleared inside the posted task, so touches that arrive before it runs
            // may post the hide again.
            activity.rlPriceListContainer!!.post(object : Runnable {
                override fun run() {
                    activity.activityRoot!!.isEnabled =
                        false
                    activity.priceListIsVisible =
                        false
                    activity.rlPriceListContainer!!.animate()
                        .translationX(
                            activity.rlPriceListContainer!!.width.toFloat()
                        ).setDuration(1000L)
                        .start()
                }
            })
        }
        // Returning false leaves the touch unconsumed, so the view's other handling still receives
        // it.
        return false
    }

}
