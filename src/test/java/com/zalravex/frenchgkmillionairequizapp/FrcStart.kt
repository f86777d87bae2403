package com.zalravex.frenchgkmillionairequizapp

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The start, not a test: the host's part of running the app. It serves stubs/config with the
 * config stand-in, starts the launcher activity as Android does, runs each screen it opens until
 * it settles, says which screen shows and saves a picture of it (and of a shown dialog) in
 * target/screens. Run: mvn -q test -Dtest=FrcStart
 */
@RunWith(RobolectricTestRunner::class)
class FrcStart {
    private val screens = File("target/screens").apply { mkdirs() }

    @Test
    fun start() {
        val server = FrcTestSupport.serve(File(System.getProperty("frc.config.dir")))
        val app = RuntimeEnvironment.getApplication()
        var activity = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        while (true) {
            repeat(60) {
                if (!activity.isFinishing) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(10)
            }
            val name = activity.javaClass.simpleName
            picture(activity.window.decorView, name)
            FrcTestSupport.latestDialog()?.let { picture(it.window!!.decorView, "$name-dialog") }
            val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
            val own = started.filter { it.component?.className?.startsWith(app.packageName) == true }
            (started - own.toSet()).forEach { println("$name asks the system for: $it") }
            val next = own.firstOrNull()
            if (next == null || !activity.isFinishing) break
            activity = open(next)
        }
        println("Showing: ${activity.javaClass.simpleName}")
        server.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        println("Opening ${cls.simpleName}")
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun picture(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(screens, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/screens/$name.png")
    }
}
