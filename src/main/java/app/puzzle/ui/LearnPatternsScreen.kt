/*
 * Shows a scrollable list of cube patterns. Each entry has its name, a picture of the cube after
 * its scramble is applied to a solved cube, optionally the scramble text, and a button.
 * LearnPatternsScreen hosts a LazyColumn that hands off to patternItems, which builds one
 * PatternItemScreen per entry and passes the tapped pattern to the caller's callback. The solve
 * flag goes unchanged to every item.
 */
package app.puzzle.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.cube.ui.AppButton
import app.cube.ui.Pattern as Pattern2
import org.renvefen.tnoodle.puzzle.image
import org.worldcubeassociation.tnoodle.puzzle.CubePuzzle
import com.taltator.ixrotia.data.model.Pattern

@Composable
fun LearnPatternsScreen(
    size: Int = 3,
    patterns: List<Pattern>,
    solve : Boolean,
    onClickViewAction: (Pattern) -> Unit,
) {
    LazyColumn {
        patternItems(
            patterns= patterns,
            size = size,
            solve = solve,
            onClickViewAction = onClickViewAction
        )
    }
}

private fun LazyListScope.patternItems(
    patterns : List<Pattern>,
    size : Int,
    solve : Boolean,
    onClickViewAction: (Pattern) -> Unit
) {
    // With key set to null, items are tracked by position, so reordering the list does not move
    // any per-item state along with its pattern.
    items(
        count = patterns.size,
        key = null,
        contentType = { null },
    ) { index ->
        val item = patterns[index]
        // The lambda captures item, so each button reports its own pattern rather than an index.
        PatternItemScreen(size, item, solve) { onClickViewAction(item) }
        // 1dp line between items
        Spacer(
            modifier = Modifier.fillMaxWidth().height(1.dp)
                .background(Color.Black)
        )
    }
}

/**
 * size is used both to build the CubePuzzle and as the segments argument, so the picture is drawn
 * with the same dimension as the state it comes from.
 */
@Composable
fun PatternItemScreen(
    size: Int,
    pattern : Pattern,
    solve : Boolean,
    onClickAction: () -> Unit,
) = Column(
    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    Text(
        pattern.name,
        modifier = Modifier.padding(top = 8.dp),
        style = MaterialTheme.typography.bodyLarge,
    )

    // Cube state after applying the pattern's scramble to a solved cube
    Pattern2(
        segments = size,
        image = (CubePuzzle(size).solvedState.applyAlgorithm(pattern.scramble) as CubePuzzle.CubeState).image,
        PaddingValues(top = 8.dp)
    )

    // In solve mode the scramble text is hidden, leaving only the resulting cube; otherwise it
    // appears centered below the image.
    if (!solve)
        Text(
            pattern.scramble,
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
    // The label follows the same flag: Solve when solve is true, Learn otherwise.
    AppButton(
        if (solve) "Solve" else "Learn",
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
            .fillMaxWidth()
            .height(45.dp),
        containerColor = Color.Blue.copy(alpha = 0.25f),
        shape = RoundedCornerShape(32.dp),
        border = BorderStroke(1.dp, Color.Blue),
        onClick = onClickAction
    )
}
