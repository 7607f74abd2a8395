/*
 * Forms a base for renderers that draw whole pieces instead of textured stickers, splitting each
 * frame into moving and staying pieces. Subclasses set up the matrix stack in beginRender and
 * beginFace, each returning how many matrices it pushed so the caller pops exactly that many.
 */
package puzzle.render

import javax.microedition.khronos.opengles.GL10
import shapes.Shape

abstract class PieceRenderer(settings: PuzzleRenderer.AnimationSettings) : PuzzleRenderer(settings) {
    override fun drawAfterTurn(
        gl: GL10,
        image: Array<IntArray>,
        turn: String
    ) {
        // The turn string is not used; only the per-face lists in image decide which pieces move.
        val count = beginRender(gl)
        for (i in 0 until faceCount) {
            drawPieces(gl, i, image[i], true)
        }
        repeat(count) { gl.glPopMatrix() }
    }

    override fun drawBeforeTurn(
        gl: GL10,
        image: Array<IntArray>,
        turn: String
    ) {
        val count = beginRender(gl)
        for (i in 0 until faceCount) {
            drawPieces(gl, i, image[i], false)
        }
        repeat(count) { gl.glPopMatrix() }
    }

    protected open fun drawPieces(
        gl: GL10,
        face: Int,
        rotationImage: IntArray,
        isRotating: Boolean
    ) {
        val pieceImages = getPieceImages(face)
        val beginned: Int = beginFace(gl, face)

        for (i in 0 until pieceCount) {
            val isDraw = shouldDrawPiece(i, rotationImage, isRotating)
            if(isDraw)drawPiece(gl, i, pieceImages[i])
        }
        repeat(beginned) { gl.glPopMatrix() }
    }

    /**
     * rotationImage lists the moving piece indices; when empty, the rotating pass draws nothing
     * and the static pass draws every piece.
     */
    protected open fun shouldDrawPiece(
        piece: Int,
        rotationImage: IntArray,
        isRotating: Boolean
    ): Boolean {
        return if (isRotating) {
            rotationImage.isNotEmpty() &&
                    rotationImage.contains(piece)
        } else {
            rotationImage.isEmpty() ||
                    !rotationImage.contains(piece)
        }
    }

    /**
     * Null, as no sticker textures are supplied at this level.
     */
    override val bitmaps: Array<Shape>?
        get() = null

    override val textureIds: IntArray?
        get() = null
    abstract fun beginFace(gl: GL10, face: Int) : Int
    abstract val faceCount: Int
    abstract fun getPieceImages(face: Int): IntArray
    abstract fun drawPiece(gl: GL10, piece: Int, image: Int)
    abstract val pieceCount: Int
    protected abstract fun beginRender(gl: GL10): Int
}
