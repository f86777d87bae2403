package com.zalravex.frenchgkmillionairequizapp

import com.zalravex.frenchgkmillionairequizapp.util.FrcInternetConnection

/**
 * The Audience Poll lifeline's connection check; its helpers reach the activity as
 * check.listener.activity.
 */
internal abstract class LifeLineOnComplete(
    val listener: AudiencePollClickListener
) : FrcInternetConnection()
