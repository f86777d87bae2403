/*
 * Releases the endGame player passed in, not the callback's mp, once playback completes.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.media.MediaPlayer

internal class ReleaseOnCompletionListener(private val endGame: MediaPlayer) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        endGame.release()
    }
}
