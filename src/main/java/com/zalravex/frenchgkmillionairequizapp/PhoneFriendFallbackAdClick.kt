package com.zalravex.frenchgkmillionairequizapp

import android.view.View

/**
 * Confirm handler of the Phone-a-Friend ad dialog when no ad was ready; PhoneFriendAdCallback
 * reports the Google ad back through it.
 */
internal abstract class PhoneFriendFallbackAdClick(
    val check: PhoneFriendInternetCheck
) : View.OnClickListener
