/*
 * Keeps one Volley request queue bound to the application context. The synchronized getInstance
 * builds a new instance, with a new queue, whenever the stored context is not the caller's
 * application context.
 */
package com.zalravex.frenchgkmillionairequizapp.util

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

/**
 * One Volley request queue for the application.
 */
class FrcVolleySingleton private constructor(private val context: Context) {

    val requestQueue: RequestQueue = Volley.newRequestQueue(context)

    companion object {
        private var instance: FrcVolleySingleton? = null

        @Synchronized
        fun getInstance(context: Context): FrcVolleySingleton {
            // On the first call instance is null, so the comparison is against null and the
            // instance is built.
            if (instance?.context !== context.applicationContext) {
                instance = FrcVolleySingleton(context.applicationContext)
            }
            return instance!!
        }
    }
}
