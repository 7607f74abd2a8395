/*
 * Draws a clickable button that lays its content out in a Row. It merges shape clipping,
 * background, click handling, an optional border, a hand hover cursor and inner padding into one
 * modifier, then appends that modifier after the caller's modifier. The content lambda runs with
 * contentColor provided through LocalContentColor. Because padding comes last in the chain, the
 * padded area still receives clicks. When no padding is passed, defaultContentPadding supplies
 * zero.
 */
package app.ui

import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Button Composable that lays out its content in a row, clickable on the entire button area
 */
@Composable
fun Button(
    onClick: () -> Unit,
    enabled: Boolean = true,
    shape: Shape = RectangleShape,
    backgroundColor: Color = Color.Unspecified,
    contentColor: Color = LocalContentColor.current,
    contentPadding: PaddingValues = defaultContentPadding(),
    borderColor: Color = Color.Unspecified,
    borderWidth: Dp = 0.dp,
    modifier: Modifier = Modifier,
    role: Role = Role.Button,
    indication: Indication = LocalIndication.current,
    interactionSource: MutableInteractionSource? = null,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    content: @Composable RowScope.() -> Unit
) {
    // Build the button modifier
    val buttonModifier = Modifier
        .then(
            Modifier
                .clip(shape)
                .background(backgroundColor)
                .clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    enabled = enabled,
                    role = role,
                    onClick = onClick
                )
        )
        .then(
            if (borderWidth > 0.dp && borderColor != Color.Unspecified) {
                // Drawn only when both a positive width and a specified color are given, so
                // borderWidth 1.dp with Color.Unspecified draws nothing. The border uses the same
                // shape as the clip.
                Modifier.border(borderWidth, borderColor, shape)
            } else {
                // An empty Modifier leaves the chain unchanged when there is no border.
                Modifier
            }
        )
        .then(
            if (enabled) {
                // The hand cursor appears only while enabled, so a disabled button keeps the
                // default pointer.
                Modifier.pointerHoverIcon(PointerIcon.Hand)
            } else {
                Modifier
            }
        )
        .padding(contentPadding)

    // The caller's modifier comes first, so its size and outer spacing wrap the clipped, clickable
    // area instead of sitting inside it.
    Row(
        modifier = modifier.then(buttonModifier),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment
    ) {
        // Children that read LocalContentColor, such as text or icons, get contentColor. With the
        // default argument, this re-provides the color already in scope.
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            // Runs with the Row's RowScope as receiver, so content can use weight and per-child
            // alignment.
            content()
        }
    }
}

/** The padding a Button gets when the caller gives none: none, so the content sets the size. */
private fun defaultContentPadding(): PaddingValues = PaddingValues(0.dp)
