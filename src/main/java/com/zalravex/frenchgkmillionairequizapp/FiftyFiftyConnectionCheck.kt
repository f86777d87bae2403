package com.zalravex.frenchgkmillionairequizapp

import com.zalravex.frenchgkmillionairequizapp.util.FrcInternetConnection

/**
 * The 50:50 lifeline's connection check; its ad helpers reach the activity as listener.activity.
 */
abstract class FiftyFiftyConnectionCheck internal constructor(
    internal val listener: LifeLineClickListener
) : FrcInternetConnection()
