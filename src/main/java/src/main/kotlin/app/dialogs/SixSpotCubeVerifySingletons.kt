package app.dialogs

import Y0.p0_2
import androidx.compose.runtime.Composable
import app.shape.ArcShape
import e0.X_2
import resources.StringIds
import v1.g_2
import app.state.z2_2

object SixSpotCubeVerifySingletons {
    /**
     * Both verify labels share the same text color and differ only in their string resource.
     */
    val verifyLambda1: @Composable X_2.() -> Unit = { z2_2.l(text = g_2.a(StringIds.firstButtonLabel), color = p0_2.b.j()) }
    val verifyLambda2: @Composable X_2.() -> Unit = { z2_2.l(text = g_2.a(StringIds.secondButtonLabel), color = p0_2.b.j()) }
    /**
     * Builds the dialog with ArcShape(0) and no-op callbacks.
     */
    private val verifyLambda3: @Composable () -> Unit = { SixSpotCubePuzzleVerifyDialog(puzzleShape = ArcShape(0), onDismiss = {}, onVerify = {}, onClear = {}) }
}
