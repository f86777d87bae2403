package com.zalravex.frenchgkmillionairequizapp

/**
 * A lifeline's connection check as its ad helpers see it: it hands them the quiz activity.
 */
internal interface LifeLineAdConnection {
    val activity: FrcQuestionActivity
}
