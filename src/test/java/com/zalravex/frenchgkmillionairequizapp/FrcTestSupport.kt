package com.zalravex.frenchgkmillionairequizapp

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.startapp.sdk.adsbase.StartAppSDK
import com.zalravex.frenchgkmillionairequizapp.util.FrcAdsId
import com.zalravex.frenchgkmillionairequizapp.util.FrcLanguage
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import android.os.Looper
import configserver.ConfigServer
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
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

    /**
     * Runs the main looper until the condition holds, 20 ms at a time with 10 ms of real time
     * between, so that the app's own threads (connection check, Volley) keep pace with its clock.
     */
    fun idleUntil(condition: () -> Boolean) {
        repeat(1500) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        assertTrue("condition not reached", condition())
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun message() = latestDialog()?.findViewById<TextView>(android.R.id.message)?.text.toString()

    /** Taps a button (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE) of the dialog showing. */
    fun press(which: Int) {
        val id = if (which == DialogInterface.BUTTON_POSITIVE) android.R.id.button1 else android.R.id.button2
        latestDialog()!!.findViewById<View>(id).performClick()
        idle(0)
    }

    /** The ad ids the stand-ins get: an empty one makes that network show no ad. */
    fun ads(google: String = "", facebook: String = "", startApp: String = "") {
        FrcAdsId.singleton.googleAdMobInterstitialId = google
        FrcAdsId.singleton.fbInterstitialAdId = facebook
        StartAppSDK.init(RuntimeEnvironment.getApplication(), startApp, false)
    }

    /** For a test class: the config stand-in serves while each test runs, and no ad network has an id. */
    class Served : ExternalResource() {
        private lateinit var server: ConfigServer

        override fun before() {
            server = serve()
            ads()
        }

        override fun after() {
            server.stop()
        }
    }

    fun quiz(language: String = FrcLanguage.ENGLISH): FrcQuestionActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), FrcQuestionActivity::class.java)
            .putExtra("Language", language).putExtra("userName", "Asha")
        return Robolectric.buildActivity(FrcQuestionActivity::class.java, intent).setup().get()
    }
}
