package com.zalravex.frenchgkmillionairequizapp

import android.app.Dialog
import android.os.Looper
import configserver.ConfigServer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.net.URI
import java.nio.file.Files
import java.time.Duration

/** Test helpers: the config stand-in serving given documents, and running the paused main looper. */
object FrcTestSupport {
    val configPort: Int = URI(System.getProperty("frc.config.url")).port

    /** Serves the given documents (file name to content) on the port the app is pointed at. */
    fun serve(vararg documents: Pair<String, String>): ConfigServer {
        val folder = Files.createTempDirectory("config").toFile()
        documents.forEach { File(folder, it.first).writeText(it.second) }
        return serve(folder)
    }

    /** Serves a folder of documents, with the connection check and sounds of the app working. */
    fun serve(folder: File): ConfigServer {
        System.setProperty("frc.net.port", configPort.toString())
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        return ConfigServer.start(configPort, folder)
    }

    /** Runs the main looper, 100 ms at a time, until the condition holds. */
    fun idleUntil(condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue("condition not reached", condition())
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
}
