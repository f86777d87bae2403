package com.zalravex.frenchgkmillionairequizapp.util

/**
 * The quiz languages. The value is stored in preferences, passed to the quiz as the "Language"
 * extra and shown in the "<language> language is selected" toast.
 */
object FrcLanguage {
    const val ENGLISH = "English"
    const val HINDI = "Hindi"
}
