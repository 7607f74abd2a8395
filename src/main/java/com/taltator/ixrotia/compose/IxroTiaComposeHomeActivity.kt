/*
 * Loads a patterns definition from a raw resource and parses it into a Patterns object. If parsing
 * succeeds, it shows the patterns in a LearnPatternsScreen of size 3, wrapped in the app theme.
 */
package com.taltator.ixrotia.compose

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import app.puzzle.ui.LearnPatternsScreen
import androidx.compose.material.MaterialTheme as AppTheme
import app.util.parseJsonSafely
import app.util.readRawResource
import com.taltator.ixrotia.DimenResIds
import com.taltator.ixrotia.StyleResIds
import com.taltator.ixrotia.data.model.Patterns

class IxroTiaComposeHomeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTheme(DimenResIds.appTheme)

        val json = readRawResource(this, StyleResIds.patterns)
        // When parsing yields null, onCreate returns here, so setContent is never called and the
        // activity shows no Compose content.
        val patterns = parseJsonSafely(json, Patterns::class.java) ?: return

        setContent {
            AppTheme {
                Surface(color = MaterialTheme.colors.background) {
                    LearnPatternsScreen(
                        size = 3,
                        patterns = patterns,
                        false
                    ) {
                        // Pattern selection has no effect on this screen
                    }
                }
            }
        }
    }
}
