package com.zalravex.frenchgkmillionairequizapp.util

import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.concurrent.thread

/**
 * Constructing a subclass starts a reachability check off the main thread; its result arrives
 * later in OnComplete on the main thread. The host and port checked are the system properties
 * frc.net.host and frc.net.port.
 */
abstract class FrcInternetConnection {

    init {
        val handler = Handler(Looper.getMainLooper())
        thread {
            val isAvailable = try {
                Socket().use {
                    it.connect(
                        InetSocketAddress(
                            System.getProperty("frc.net.host", "clients3.google.com"),
                            System.getProperty("frc.net.port", "80").toInt()
                        ), 3000
                    )
                }
                true
            } catch (e: IOException) {
                false
            }
            handler.post { OnComplete(isAvailable) }
        }
    }

    abstract fun OnComplete(isNetworkAvailable: Boolean)
}
