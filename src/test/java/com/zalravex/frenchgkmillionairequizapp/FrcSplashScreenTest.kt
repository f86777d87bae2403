/*
 * Robolectric tests of the splash screen's start-up fetch. Each test serves JSON documents from a
 * local ConfigServer, builds the splash and waits for one of three outcomes: the menu starts, an
 * update dialog opens, or the no-connection sheet appears. The ids template holds one "data"
 * string whose fields are separated by "****", and %s fills the last field with the update flag.
 * The server is stopped after each test.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import com.zalravex.frenchgkmillionairequizapp.FrcTestSupport.configPort
import com.zalravex.frenchgkmillionairequizapp.FrcTestSupport.idleUntil
import com.zalravex.frenchgkmillionairequizapp.FrcTestSupport.latestDialog
import com.zalravex.frenchgkmillionairequizapp.bottomsheet.FrcInternetBottomSheetDialog
import com.zalravex.frenchgkmillionairequizapp.util.FrcAdsId
import configserver.ConfigServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class FrcSplashScreenTest {
    /**
     * The assertions show that fields two to four become the Google, Facebook and StartApp
     * interstitial ids.
     */
    private val ids = """{"data":["app-1****inter-1****fb-1****sa-1****%s"]}"""
    private var server: ConfigServer? = null

    @After
    fun stopServer() {
        // A null server, as left by serverErrorsAndBadDocumentsShowTheSheet, is skipped.
        server?.stop()
    }

    private fun start(vararg documents: Pair<String, String>): ActivityController<FrcSplashScreen> {
        server = FrcTestSupport.serve(*documents)
        return Robolectric.buildActivity(FrcSplashScreen::class.java).setup()
    }

    private fun sheet(splash: FrcSplashScreen) =
        splash.supportFragmentManager.findFragmentByTag("Dialog") as FrcInternetBottomSheetDialog?

    @Test
    fun startStoresTheAdIdsAndOpensTheMenu() {
        // The flag "no" means no update, so the splash stores the ids and opens the menu.
        val splash = start("ads.json" to ids.format("no")).get()
        idleUntil { splash.isFinishing }
        assertEquals("inter-1", FrcAdsId.singleton.googleAdMobInterstitialId)
        assertEquals("fb-1", FrcAdsId.singleton.fbInterstitialAdId)
        assertEquals("sa-1", FrcAdsId.singleton.startappInterstitialAdId)
        assertFalse(FrcAdsId.singleton.isUpdateAvailable)
        assertEquals(FrcMainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun updateFlagShowsTheMessageAndItsButtonOpensTheStore() {
        // With the flag "YES", update.json is also read, and its first field becomes the dialog
        // message while its last field is the package in the market link.
        val splash = start(
            "ads.json" to ids.format("YES"),
            "update.json" to """{"data":["Version 2 is out****Get it****com.example.quiz"]}"""
        ).get()
        idleUntil { latestDialog() != null }
        val dialog = latestDialog() as AlertDialog
        assertEquals("Version 2 is out", shadowOf(dialog).message)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals("market://details?id=com.example.quiz", shadowOf(splash).nextStartedActivity.dataString)
        // The splash stays open while the store is shown.
        assertFalse(splash.isFinishing)
    }

    @Test
    fun noConnectionShowsTheSheetWhoseButtonRetries() {
        server = FrcTestSupport.serve("ads.json" to ids.format("no"))
        // The port is free and then closed, so the first fetch fails to connect.
        System.setProperty("frc.net.port", ServerSocket(0).use { it.localPort }.toString())
        val controller = Robolectric.buildActivity(FrcSplashScreen::class.java).setup()
        idleUntil { sheet(controller.get()) != null }
        // The sheet cannot be dismissed, so retry is the only way forward.
        assertFalse(sheet(controller.get())!!.isCancelable)
        // The real port is restored before retry, so the second attempt reaches the server.
        System.setProperty("frc.net.port", configPort.toString())
        sheet(controller.get())!!.requireView().findViewById<View>(R.id.btnRetry).performClick()
        idleUntil { controller.get().isFinishing }
        assertEquals(
            FrcMainActivity::class.java.name,
            shadowOf(controller.get()).nextStartedActivity.component!!.className
        )
    }

    @Test
    fun serverErrorsAndBadDocumentsShowTheSheet() {
        val update = ids.format("yes")
        // The cases are: no documents, non-JSON, empty data, no data key, the flag "yes" with
        // update.json missing, and update.json with empty data.
        for (documents in listOf(
            arrayOf(), arrayOf("ads.json" to "not json"), arrayOf("ads.json" to """{"data":[]}"""),
            arrayOf("ads.json" to """{"items":[]}"""), arrayOf("ads.json" to update),
            arrayOf("ads.json" to update, "update.json" to """{"data":[]}""")
        )) {
            val splash = start(*documents).get()
            idleUntil { sheet(splash) != null }
            assertTrue(sheet(splash)!!.isAdded)
            assertFalse(splash.isFinishing)
            // Each pass stops its server before the next start replaces it.
            server!!.stop()
        }
        // Cleared so that stopServer does not stop the last server twice.
        server = null
    }
}
