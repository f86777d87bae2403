package com.zalravex.frenchgkmillionairequizapp.util

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.zalravex.frenchgkmillionairequizapp.R

/**
 * The quiz questions, one table per language, filled on creation from res/raw/frc_questions.tsv.
 */
class FrcDBHelper(private val context: Context) :
    SQLiteOpenHelper(context, "frc_questions.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        for (language in listOf(FrcLanguage.ENGLISH, FrcLanguage.HINDI)) {
            db.execSQL(
                "CREATE TABLE ${table(language)} (id INTEGER PRIMARY KEY, question TEXT, " +
                        "optionA TEXT, optionB TEXT, optionC TEXT, optionD TEXT, ans TEXT)"
            )
        }
        // Each line: language, question, options A to D and the right letter, tab-separated.
        context.resources.openRawResource(R.raw.frc_questions).bufferedReader().forEachLine {
            val field = it.split("\t")
            val values = ContentValues()
            for ((i, column) in listOf("question", "optionA", "optionB", "optionC", "optionD", "ans").withIndex()) {
                values.put(column, field[i + 1])
            }
            db.insert(table(field[0]), null, values)
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * A random question in the language whose id is none of askedIds; null once all were asked.
     */
    fun getRandomQuestion(language: String, askedIds: List<Long>): FrcQuestion? {
        readableDatabase.rawQuery(
            "SELECT id, question, optionA, optionB, optionC, optionD, ans FROM ${table(language)} " +
                    "WHERE id NOT IN (${askedIds.joinToString(",") { "?" }}) ORDER BY RANDOM() LIMIT 1",
            askedIds.map { it.toString() }.toTypedArray()
        ).use {
            if (!it.moveToFirst()) return null
            return FrcQuestion(
                it.getLong(0), it.getString(1), it.getString(2), it.getString(3),
                it.getString(4), it.getString(5), it.getString(6)
            )
        }
    }

    // Table names cannot be query parameters, so each language maps to a fixed name.
    private fun table(language: String) =
        if (language == FrcLanguage.HINDI) "questions_hindi" else "questions_english"
}
