package com.zalravex.frenchgkmillionairequizapp

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.view.View

internal class FacebookAdClickListener(
    val owner: LifeLineOnComplete
): View.OnClickListener {
    override fun onClick(view: View?) {
        val alertDialog = AlertDialog.Builder(owner.owner.owner)
        // Uncancelable both ways, so the loader stays until the runnable dismisses it.
        alertDialog.setCancelable(false)
        alertDialog.setView(R.layout.frcloading_dialog)
        owner.owner.owner.adLoading = alertDialog.create()
        owner.owner.owner.adLoading!!.setCanceledOnTouchOutside(false)
        owner.owner.owner.adLoading!!.setCancelable(false)
        owner.owner.owner.adLoading!!.show()
        val handler = Handler(Looper.getMainLooper())
        // After 3000 ms the runnable closes the loader and shows the ad.
        handler.postDelayed(FacebookAdShowRunnable(this), 3000)
    }
}
