package com.zalravex.frenchgkmillionairequizapp

import android.view.View

/**
 * Confirm handler of the Audience Poll ad dialog when no ad was ready: it checks Google, Facebook
 * and StartApp again at click time (FallbackAdCallback and FallbackAdDisplayListener report back).
 */
internal abstract class FallbackAdClickListener(
    val check: LifeLineOnComplete
) : View.OnClickListener
