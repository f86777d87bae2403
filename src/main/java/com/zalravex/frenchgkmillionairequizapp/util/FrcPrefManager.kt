/*
 * Reads and writes the player's language, sound switch, name, points and rating flag in one
 * private SharedPreferences file; each setter's apply() changes the value in memory at once and
 * writes it to disk in the background.
 */
package com.zalravex.frenchgkmillionairequizapp.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The player's settings and score, kept in SharedPreferences.
 */
class FrcPrefManager private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("frc_preferences", Context.MODE_PRIVATE)

    var language: String
        get() = preferences.getString("language", FrcLanguage.ENGLISH)!!
        set(value) = preferences.edit().putString("language", value).apply()

    var sound: Boolean
        get() = preferences.getBoolean("sound", true)
        set(value) = preferences.edit().putBoolean("sound", value).apply()

    // "Kbc Player" means the player has not chosen a name yet.
    var userName: String
        get() = preferences.getString("userName", "Kbc Player")!!
        set(value) = preferences.edit().putString("userName", value).apply()

    var points: Long
        get() = preferences.getLong("points", 0L)
        set(value) = preferences.edit().putLong("points", value).apply()

    /**
     * The key is read as spelled; renaming it would lose the saved flag.
     */
    val isRatingDoneByUser: Boolean
        get() = preferences.getBoolean("rattingDone", false)

    /**
     * A read and a write through the property: with 100 points, addPoint(50) stores 150.
     */
    fun addPoint(point: Int) {
        points += point
    }

    fun setRatingDoneByUser() {
        preferences.edit().putBoolean("rattingDone", true).apply()
    }

    companion object {
        fun getInstance(context: Context): FrcPrefManager {
            // Each call creates a new manager on the application context, and all of them share
            // the same file.
            return FrcPrefManager(context.applicationContext)
        }
    }
}
