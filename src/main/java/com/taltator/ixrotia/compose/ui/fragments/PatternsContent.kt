package com.taltator.ixrotia.compose.ui.fragments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.cube.ui.Pattern
import app.puzzle.ui.LearnPatternsScreen
import app.util.parseJsonSafely
import app.util.readRawResource
import com.taltator.ixrotia.StyleResIds
import com.taltator.ixrotia.data.model.Patterns
import org.renvefen.tnoodle.puzzle.image
import org.worldcubeassociation.tnoodle.puzzle.CubePuzzle
import com.taltator.ixrotia.data.model.Pattern as PatternItem

/**
 * The cube patterns of [size] (the raw pattern list, ids "NxN-…"): in solve mode a row's button
 * solves the pattern, otherwise it opens the pattern's sheet.
 */
@Composable
fun PatternsContent(
    size: Int,
    solve: Boolean = false,
    onPatternClick: (PatternItem) -> Unit,
    onPatternSolve: (PatternItem) -> Unit,
) {
    val context = LocalContext.current
    val patterns = remember(size) {
        parseJsonSafely(readRawResource(context, StyleResIds.patterns), Patterns::class.java)
            .orEmpty().filter { it.id.startsWith("${size}x$size-") }
    }
    LearnPatternsScreen(size, patterns, solve) { if (solve) onPatternSolve(it) else onPatternClick(it) }
}

/** The sheet of one pattern: its name, picture and the algorithm that makes it; empty while none is chosen. */
@Composable
fun PatternSheetContent(pattern: PatternItem?, size: Int) {
    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        if (pattern == null) return@Column
        Text(pattern.name, style = MaterialTheme.typography.titleLarge)
        Pattern(
            size,
            (CubePuzzle(size).solvedState.applyAlgorithm(pattern.scramble) as CubePuzzle.CubeState).image,
            PaddingValues(top = 8.dp)
        )
        Text(pattern.scramble, Modifier.padding(top = 8.dp), textAlign = TextAlign.Center)
    }
}
