/*
 * Shows an array of prize strings as a list in reverse array order, so the last array entry is row
 * 0, and marks the row of the current question with black text on amber. setCurrentQuestionPrice
 * stores the question index and redraws. getView turns each row position back into an array index
 * and compares it with that index.
 */
package com.zalravex.frenchgkmillionairequizapp.util

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/**
 * The prize list, highest prize on top, with the current question's prize marked.
 */
class FrcPriceListAdapter(private val context: Context, private val prices: Array<String>) :
    BaseAdapter() {

    // The marked question, counted from 0 like FrcQuestionActivity.countQuestion.
    private var currentQuestion = 0

    fun setCurrentQuestionPrice(question: Int) {
        currentQuestion = question
        notifyDataSetChanged()
    }

    override fun getCount() = prices.size

    override fun getItem(position: Int) = prices[prices.size - 1 - position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = (convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)) as TextView
        // With 15 prices, row 14 maps to index 14 - 14 = 0, so question 0 marks the bottom row.
        val marked = prices.size - 1 - position == currentQuestion
        // The label counts from 1, so with 15 prices row 0 reads "15".
        view.text = "${prices.size - position}   ${getItem(position)}"
        view.setTextColor(if (marked) Color.BLACK else Color.WHITE)
        view.setBackgroundColor(if (marked) Color.parseColor("#FFB300") else Color.TRANSPARENT)
        return view
    }
}
