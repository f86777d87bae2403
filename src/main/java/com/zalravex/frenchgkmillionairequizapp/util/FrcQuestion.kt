package com.zalravex.frenchgkmillionairequizapp.util

/**
 * One quiz question; ans is the letter of the right option, "A" to "D".
 */
data class FrcQuestion(
    val id: Long,
    val question: String,
    val optionA: String,
    val optionB: String,
    val optionC: String,
    val optionD: String,
    val ans: String
)
