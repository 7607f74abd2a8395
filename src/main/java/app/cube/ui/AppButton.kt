/*
 * Draws a Material button with one text label and an optional composable icon placed before or
 * after it. The defaults give a full-width, 60dp-tall blue button with white content, square
 * corners and a zero-width black border, and any argument overrides its default.
 */
package app.cube.ui

import android.annotation.SuppressLint
import android.view.Gravity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * The modifier default already carries a width and a height, which the Compose lint
 * ModifierParameter check would otherwise flag.
 */
@SuppressLint("ModifierParameter")
@Composable
fun AppButton(
    text: String,
    modifier: Modifier = Modifier.fillMaxWidth().height(60.dp),
    containerColor: Color = Color.Blue,
    contentColor: Color = Color.White,
    shape: Shape = RectangleShape,
    enabled: Boolean = true,
    border: BorderStroke = BorderStroke(0.dp, Color.Black),
    icon: (@Composable () -> Unit)? = null,
    iconGravity: Int = Gravity.END,
    onClick: () -> Unit
) {
    // Color, enabled, text, shape and modifier are read through rememberUpdatedState delegates, so
    // each recomposition hands Button the latest argument, while border and onClick are passed
    // straight through.
    val currentContainerColor by rememberUpdatedState(containerColor)
    val currentContentColor by rememberUpdatedState(contentColor)
    val currentEnabled by rememberUpdatedState(enabled)
    val currentText by rememberUpdatedState(text)
    val currentShape by rememberUpdatedState(shape)
    val currentModifier by rememberUpdatedState(modifier)

    Button(
        onClick = onClick,
        modifier = currentModifier,
        enabled = currentEnabled,
        shape = currentShape,
        border = border,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = currentContainerColor,
            contentColor = currentContentColor
        )
    ) {
        // The icon is drawn before the text for START and after it for END
        if (icon != null && iconGravity == Gravity.START) {
            icon()
        }

        Text(
            text = currentText
        )

        // END is the default gravity, and a gravity other than START or END leaves the icon out
        // entirely.
        if (icon != null && iconGravity == Gravity.END) {
            icon()
        }
    }
}
