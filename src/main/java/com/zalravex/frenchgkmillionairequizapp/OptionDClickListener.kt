/*
 * Option D tap handler: it disables clicks for the tapped view's id and then asks for
 * confirmation. OptionDConfirmListener handles the answer, and OptionDCancelListener re-enables
 * clicks.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.view.View

internal class OptionDClickListener(
    val activity: FrcQuestionActivity
): View.OnClickListener {
    override fun onClick(view: View) {
        activity.disableClick(true, view.id)

        activity.askForConfirmationDialog(
            "Are You Sure You Want To Select Option D ?",
            OptionDConfirmListener(this),
            OptionDCancelListener(this)
        )
    }
}
