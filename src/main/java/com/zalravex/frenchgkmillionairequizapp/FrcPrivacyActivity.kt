package com.zalravex.frenchgkmillionairequizapp

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the privacy text (string privacy_text, set in the layout); the back key returns to the menu.
 */
class FrcPrivacyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frcactivity_privacy)
    }
}
