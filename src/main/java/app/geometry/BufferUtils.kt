/*
 * Copies a float array into a direct FloatBuffer in native byte order, repeated face times and
 * rewound for reading.
 */
package app.geometry

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

object BufferUtils {
    fun toFloatBuffer(floats: FloatArray, face: Int = 1): FloatBuffer {
        // Convenience method to turn a FloatArray into a FloatBuffer
        val bb = ByteBuffer.allocateDirect(floats.size * Float.SIZE_BYTES * face)
        bb.order(ByteOrder.nativeOrder())
        val fb = bb.asFloatBuffer()
        // With 6 floats and face 3, this writes 18 floats into a 72-byte buffer.
        for (i in 0..<face) {
            fb.put(floats)
        }
        fb.position(0)
        return fb
    }
}
