package com.zalravex.frenchgkmillionairequizapp

/**
 * A lifeline's connection check as its ad helpers see it: outer is the quiz activity.
 */
internal interface LifeLineAdConnection {
    val outer: FrcQuestionActivity
}
