/*
 * Generates one texture name per entry of textureIds and uploads the matching Shape's bitmap into
 * it with nearest filtering. When either array is null, nothing is loaded.
 */
package puzzle.render

import android.opengl.GLUtils
import shapes.Shape
import javax.microedition.khronos.opengles.GL10

abstract class TextureRenderer {
    abstract val textureIds: IntArray?
    abstract val bitmaps: Array<Shape>?
    fun loadTextures(gl: GL10) {
        // Local copies let the null check smart-cast, and each getter is read only once.
        val ids = textureIds
        val bitmaps = bitmaps
        if (ids == null || bitmaps == null) {
            return
        }
        gl.glGenTextures(ids.size, ids, 0)
        for (i in ids.indices) {
            gl.glBindTexture(GL10.GL_TEXTURE_2D, ids[i])
            gl.glTexParameterf(
                GL10.GL_TEXTURE_2D,
                GL10.GL_TEXTURE_MIN_FILTER,
                GL10.GL_NEAREST.toFloat()
            )
            gl.glTexParameterf(
                GL10.GL_TEXTURE_2D,
                GL10.GL_TEXTURE_MAG_FILTER,
                GL10.GL_NEAREST.toFloat()
            )
            // bitmaps[i] pairs with ids[i], so bitmaps must be at least as long as ids.
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmaps[i].toBitmap(), 0)
        }
    }
}
