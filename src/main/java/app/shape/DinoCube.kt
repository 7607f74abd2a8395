package app.shape

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import app.compose.ui.Shape

/** Dino cube face: a square cut along both diagonals into four triangles, top, right, bottom, left, as the dino renderer draws its pieces. */
open class DinoCube : Shape() {
    final override val faces: Array<Path> = arrayOf(
        listOf(0f to 0f, 1f to 0f),
        listOf(1f to 0f, 1f to 1f),
        listOf(1f to 1f, 0f to 1f),
        listOf(0f to 1f, 0f to 0f),
    ).map { (a, b) ->
        Path().apply {
            moveTo(a.first * size.width, a.second * size.height)
            lineTo(b.first * size.width, b.second * size.height)
            lineTo(size.width / 2, size.height / 2)
            close()
        }
    }.toTypedArray()
}

/** The four-colour dino cube: white, red, yellow and blue, with the values the dino renderer's palette gives them. */
class DinoCube4Color : DinoCube() {
    override fun colors(): Array<Color> = arrayOf(Color.White, Color.Red, Color.Yellow, Color.Blue)

    override fun faceIndices(): Array<Int> = arrayOf(0, 1, 3, 5)
}
