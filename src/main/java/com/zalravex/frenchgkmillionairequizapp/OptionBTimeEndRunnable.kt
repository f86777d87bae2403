/*
 * Ends the round through the parent runnable's activity.
 */
package com.zalravex.frenchgkmillionairequizapp

internal class OptionBTimeEndRunnable(private val parent: OptionBAnswerRunnable) :
    Runnable {
    override fun run() {
        parent.activity.onTimeEnd()
    }
}
