package cubeview

import puzzle.render.PuzzleRenderer

/**
 * What a [CubeView] shows and how: the renderer, the camera distance (a translation along z), a
 * vertical shift, the view angles about x, y and z, the clear colour and whether dragging turns
 * the view.
 */
class CubeViewConfig private constructor(
    val renderer: PuzzleRenderer,
    val cameraDistance: Float,
    val translationY: Float,
    val rotationX: Float,
    val rotationY: Float,
    val rotationZ: Float,
    val backgroundColor: Int,
    val touchEnabled: Boolean,
) {
    class PuzzleOptionsBuilder {
        private var renderer: PuzzleRenderer? = null
        private var cameraDistance = -10f
        private var translationY = 0f
        private var rotationX = 0f
        private var rotationY = 0f
        private var rotationZ = 0f
        private var backgroundColor = 0xFF1A1A1A.toInt()
        private var touchEnabled = true

        fun setRenderer(renderer: PuzzleRenderer) = apply { this.renderer = renderer }
        fun setCameraDistance(z: Float) = apply { cameraDistance = z }
        fun setTranslationY(y: Float) = apply { translationY = y }
        fun setRotationX(degrees: Float) = apply { rotationX = degrees }
        fun setRotationY(degrees: Float) = apply { rotationY = degrees }
        fun setRotationZ(degrees: Float) = apply { rotationZ = degrees }
        fun setBackgroundColor(argb: Int) = apply { backgroundColor = argb }
        fun setTouchEnabled(enabled: Boolean) = apply { touchEnabled = enabled }

        fun build() = CubeViewConfig(
            renderer!!, cameraDistance, translationY, rotationX, rotationY, rotationZ, backgroundColor, touchEnabled
        )
    }
}
