package com.zalravex.frenchgkmillionairequizapp

import com.zalravex.frenchgkmillionairequizapp.util.FrcInternetConnection

/**
 * The Audience Poll lifeline's connection check; its helpers reach the activity as owner.owner.
 */
internal abstract class LifeLineOnComplete(
    val owner: AudiencePollClickListener
) : FrcInternetConnection()
