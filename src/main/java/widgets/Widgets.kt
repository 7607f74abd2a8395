/*
 * Compose building blocks: a 3D/2D segmented toggle built from two AppButtons, a general button
 * with an optional icon before or after its label, a transparent top app bar, and a standalone
 * back icon button. The toggle stores no selection of its own. The caller passes the current
 * dimension in, receives taps through onDimensionChange, and must feed the new value back so the
 * blue highlight moves.
 */
package widgets

import android.annotation.SuppressLint
import android.view.Gravity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.taltator.ixrotia.ViewResources
import com.taltator.ixrotia.R

@Composable
fun ThreeDTwoDSwitch(
    modifier: Modifier,
    dimension: String,
    onDimensionChange: (String) -> Unit
) {
    // Reading through this state means the colour checks below always use the latest dimension the
    // caller passed.
    val currentDimension by rememberUpdatedState(dimension)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        appButtonPair@ Unit
        // Matching is exact: with "3D" the left half is blue and the right gray, while any other
        // string, such as "3d", leaves both halves gray. Rounding only the outer corners, with
        // 0.5dp padding on each inner side, makes the pair look like one pill with a 1dp seam.
        AppButton(
            "3D",
            Modifier.padding(end = 0.5.dp).height(32.dp),
            backgroundColor = if (currentDimension == "3D")
                Color.Blue else
                Color.Gray,
            shape = RoundedCornerShape(topStart = 16.dp, bottomStart = 16.dp)) {
            // This fires even when "3D" is already selected, so the callback can receive the same
            // value repeatedly.
            onDimensionChange.invoke("3D")
        }
        AppButton(
            "2D",
            Modifier.padding(start = 0.5.dp).height(32.dp),
            backgroundColor = if (currentDimension == "2D")
                Color.Blue else
                Color.Gray,
            shape = RoundedCornerShape(topEnd = 16.dp, bottomEnd = 16.dp)) {
            onDimensionChange.invoke("2D")
        }
    }
}

/**
 * The default fills the width at 60dp high. Any modifier passed in replaces it entirely, so
 * callers must set the size themselves, as the switch does with 32dp.
 */
@SuppressLint("ModifierParameter")
@Composable
fun AppButton(
    text: String,
    modifierReceived: Modifier = Modifier.fillMaxWidth().height(60.dp),
    backgroundColor: Color = Color.Blue,
    contentColor: Color = Color.White,
    shape: Shape = RectangleShape,
    enabledHere: Boolean = true,
    icon: (@Composable () -> Unit)? = null,
    // Gravity.START places the icon before the text, Gravity.END after it
    iconGravity: Int = Gravity.END,
    onClick: () -> Unit
) {
    val bgColor by rememberUpdatedState(backgroundColor)
    val textColor by rememberUpdatedState(contentColor)
    val enabled by rememberUpdatedState(enabledHere)
    val buttonText by rememberUpdatedState(text)
    val modifierShape by rememberUpdatedState(shape)
    val modifier by rememberUpdatedState(modifierReceived)

    Button(
        onClick = onClick,
        modifier = modifier,
        shape = modifierShape,
        colors = ButtonDefaults.buttonColors(bgColor,
            textColor),
        enabled = enabled
    ) {
        // The icon is drawn only for Gravity.START or Gravity.END. Any other value, including
        // Gravity.LEFT, which differs from START, shows the text alone.
        if (icon != null && iconGravity == Gravity.START) {
            icon()
        }
        // Long labels are cut with an ellipsis only when the button's size constrains the text.
        Text(buttonText, overflow = TextOverflow.Ellipsis)
        if (icon != null && iconGravity == Gravity.END) {
            icon()
        }
    }
}

@Composable
fun IxroTiaAppBar(
    titleRightPadding: Float,
    title: String,
    onClickUp: () -> Unit
) {
    // The transparent background and zero elevation let whatever lies behind show through.
    // titleRightPadding is read as dp, so 48f gives 48.dp of space after the title.
    TopAppBar(
        title = { Text(title, modifier = Modifier.padding(end = titleRightPadding.dp)) },
        modifier = Modifier.padding(top = 40.dp),
        navigationIcon = {
            IconButton(onClick = onClickUp) {
                // A null contentDescription leaves this icon unannounced by accessibility
                // services.
                Icon(
                    painterResource(ViewResources.navigationIcon),
                    contentDescription = null,
                    tint = Color.White)
            }
        },
        backgroundColor = Color.Transparent,
        contentColor = Color.White,
        elevation = 0.dp)
}

@Composable
fun UpButton(
    onClick: () -> Unit
) {
    // This draws R.drawable.ic_back inside 16dp of padding, not the icon the app bar takes from
    // ViewResources.
    IconButton(onClick = onClick, modifier = Modifier.padding(16.dp)) {
        Icon(
            painterResource(R.drawable.ic_back),
            contentDescription = null,
            modifier = Modifier.size(26.dp),
            tint = Color.White)
    }
}
