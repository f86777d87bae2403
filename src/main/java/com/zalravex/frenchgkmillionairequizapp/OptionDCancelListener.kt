/*
 * Cancel button of the Option D confirmation: it re-enables answer clicks and passes 0 as the id.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.view.View

internal class OptionDCancelListener(
    private val click: OptionDClickListener
): View.OnClickListener {
    override fun onClick(view: View?) {
        click.activity.disableClick(false, 0)
    }
}
