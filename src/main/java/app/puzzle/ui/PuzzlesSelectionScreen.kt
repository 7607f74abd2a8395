/*
 * Draws a grid of puzzle cards and hands taps back to the caller as the tapped
 * PuzzleDashboardItem. PuzzleSelectionScreen works out, per item, whether it is locked from
 * PremiumBridge.isPremium() and the item's own unlocked flag, then passes that to PuzzleItem.
 * PuzzleItem always draws the card, and for locked items also draws an overlay whose content
 * depends on the shared isUnlockClicked pair: a spinner while that puzzle's unlock is pending,
 * otherwise an unlock button. The pair is read-only here, so the caller must update it to show or
 * clear the spinner.
 */
package app.puzzle.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ixrotia.ui.PremiumBridge
import com.taltator.ixrotia.StringResIds
import com.taltator.ixrotia.R
import widgets.AppButton
import widgets.IxroTiaAppBar
import androidx.compose.foundation.layout.PaddingValues

/**
 * Single puzzle tile: a card with the puzzle image and title. For locked
 * puzzles the card ignores clicks and an overlay with an Unlock button is
 * drawn over it.
 */
@Composable
fun PuzzleItem(
    item: PuzzleDashboardItem,
    isLocked: Boolean,
    isUnlockClicked: Pair<String, Boolean>,
    onClickUnlock: () -> Unit,
    onClick: () -> Unit
) {
    // Both values are read through State that holds the latest argument, so the body reads the
    // current item and unlock pair on recomposition.
    val puzzle by rememberUpdatedState(item)
    val unlockState by rememberUpdatedState(isUnlockClicked)
    // The clickable comes after padding and background, so only the 150dp card area takes taps,
    // and a locked card takes none.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .height(150.dp)
            .background(
                colorResource(R.color.cardBackground),
                MaterialTheme.shapes.extraLarge.copy(CornerSize(16.dp))
            )
            .clickable(enabled = !isLocked) { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // contentDescription is null, so the image adds no accessibility text.
        Image(
            painter = painterResource(puzzle.icon),
            contentDescription = null,
            modifier = Modifier.padding(top = 20.dp).height(80.dp)
        )
        Text(
            text = puzzle.title,
            modifier = Modifier.padding(8.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall.copy(
                color = Color.White,
                fontStyle = FontStyle.Italic
            )
        )
    }
    // Unlike the card, the overlay puts clickable before padding, so its tap area includes the
    // 16dp margin around the card.
    if (isLocked) {
        // Overlay drawn on top of the card with the same bounds and shape.
        Box(
            modifier = Modifier
                .clickable { onClickUnlock() }
                .padding(16.dp)
                .height(150.dp)
                .background(
                    colorResource(R.color.cardBackground).copy(alpha = 0.5f),
                    MaterialTheme.shapes.extraLarge.copy(CornerSize(16.dp))
                ),
            contentAlignment = Alignment.Center
        ) {
            // The pair names the pending puzzle by title: ("Forest", true) shows a spinner only on
            // the tile titled "Forest", and the default ("", false) shows none. Tiles with the
            // same title would all show it.
            if (unlockState.second && unlockState.first == puzzle.title) {
                CircularProgressIndicator(color = Color.White)
            } else {
                // PremiumBridge picks the button text from the two resource strings.
                val ctaText = PremiumBridge.getCtaText(
                    stringResource(StringResIds.unlockLabel),
                    stringResource(StringResIds.unlockAltLabel)
                )
                // Both the button and the surrounding overlay call onClickUnlock, so a tap
                // anywhere on the overlay starts the unlock.
                AppButton(
                    text = ctaText,
                    modifierReceived = Modifier.wrapContentSize(),
                    backgroundColor = Color.Black.copy(alpha = 0.3f),
                    shape = RoundedCornerShape(32.dp),
                    icon = {
                        Icon(imageVector = Icons.Filled.Lock, contentDescription = null)
                    },
                    onClick = { onClickUnlock() }
                )
            }
        }
    }
}

/**
 * Grid selection screen.
 * [items] is the full puzzle list; locked/unlocked is derived from premium
 * status and a [PuzzleDashboardItem.unlocked] flag per item.
 */
@Composable
fun PuzzleSelectionScreen(
    items: List<PuzzleDashboardItem>,
    isUnlockClicked: Pair<String, Boolean> = Pair("", false),
    onClickUp: () -> Unit,
    onClickUnlock: (PuzzleDashboardItem) -> Unit,
    onClick: (PuzzleDashboardItem) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        IxroTiaAppBar(
            0f,
            title = stringResource(StringResIds.puzzleSelectionTitle),
            onClickUp = onClickUp
        )
        // Adaptive columns fit as many 150dp-minimum cells as the width allows: 360dp minus 16dp
        // padding leaves 344dp, giving 2 columns of 172dp.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(minSize = 150.dp),
            contentPadding = PaddingValues(8.dp)
        ) {
            // An item is locked only when the user is not premium and its own unlocked flag is
            // false. Premium status alone unlocks everything.
            items(items) { item ->
                val isLocked = (!PremiumBridge.isPremium() && !item.unlocked)

                // The lambdas capture this item, so the screen's callbacks receive the exact
                // puzzle that was tapped.
                PuzzleItem(
                    item = item,
                    isLocked = isLocked,
                    isUnlockClicked = isUnlockClicked,
                    onClickUnlock = { onClickUnlock(item) },
                    onClick = { onClick(item) }
                )
            }
        }
    }
}
