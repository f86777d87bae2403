/*
 * Counts a question's 30 seconds down on the main looper and draws them as a shrinking arc with
 * the number in the middle. A single Runnable, tick, is posted once a second: pauseTimer removes
 * it and resumeTimer posts it again, so the count moves only while a tick is queued.
 */
package com.zalravex.frenchgkmillionairequizapp.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

/**
 * The question countdown: an arc and the seconds left, ticking on the main looper. At 0 it runs
 * onTimeEnd once and stops.
 */
class FrcCircleTimerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var secondsLeft = SECONDS
        private set
    var onTimeEnd: Runnable? = null

    private val ticker = Handler(Looper.getMainLooper())
    private val tick: Runnable = object : Runnable {
        override fun run() {
            secondsLeft--
            invalidate()
            if (secondsLeft == 0) onTimeEnd?.run() else ticker.postDelayed(this, 1000)
        }
    }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 12f
        textAlign = Paint.Align.CENTER
    }

    fun pauseTimer() {
        ticker.removeCallbacks(tick)
    }

    fun resumeTimer() {
        // Clearing first keeps at most one tick queued; two queued ticks would count twice a
        // second.
        pauseTimer()
        // At 0 it stays stopped, and only reset starts it again.
        if (secondsLeft > 0) ticker.postDelayed(tick, 1000)
    }

    // Starts again from full, running.
    fun reset() {
        secondsLeft = SECONDS
        invalidate()
        resumeTimer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the ticks once the view has left the window.
        pauseTimer()
    }

    override fun onDraw(canvas: Canvas) {
        // A 200 by 200 view gives a radius of 100 − 12 = 88.
        val radius = minOf(width, height) / 2f - paint.strokeWidth
        val x = width / 2f
        val y = height / 2f
        paint.style = Paint.Style.STROKE
        paint.color = Color.parseColor("#33FFFFFF")
        canvas.drawCircle(x, y, radius, paint)
        // The arc shrinks with the time left and turns red for the last 5 seconds.
        paint.color = if (secondsLeft <= 5) Color.RED else Color.parseColor("#FFB300")
        // The sweep is 360 × seconds left / 30, starting at the top; 15 s gives 180°.
        canvas.drawArc(x - radius, y - radius, x + radius, y + radius, -90f, 360f * secondsLeft / SECONDS, false, paint)
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        paint.textSize = radius * 0.8f
        canvas.drawText(secondsLeft.toString(), x, y + paint.textSize / 3, paint)
    }

    companion object {
        const val SECONDS = 30
    }
}
