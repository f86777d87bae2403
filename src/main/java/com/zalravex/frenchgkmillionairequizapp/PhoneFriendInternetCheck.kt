package com.zalravex.frenchgkmillionairequizapp

import com.zalravex.frenchgkmillionairequizapp.util.FrcInternetConnection

/**
 * The Phone-a-Friend lifeline's connection check; its helpers reach the activity as
 * check.listener.activity.
 */
internal abstract class PhoneFriendInternetCheck(
    val listener: PhoneAFriendClickListener
) : FrcInternetConnection()
