package puzzle.render

import java.lang.reflect.Proxy
import javax.microedition.khronos.opengles.GL10

/** A GL10 that only records the calls made on it, for renderers under a test with no GPU. */
class RecordingGl {
    val calls = mutableListOf<Pair<String, List<Any?>>>()
    val gl = Proxy.newProxyInstance(GL10::class.java.classLoader, arrayOf(GL10::class.java)) { _, m, args ->
        calls += m.name to (args?.toList() ?: emptyList())
        if (m.returnType == Int::class.javaPrimitiveType) 0 else if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as GL10

    /** The glRotatef calls made outside any pushed matrix, i.e. whole-puzzle rotations and the turn. */
    fun topLevelRotations(): List<List<Any?>> {
        var depth = 0
        return calls.mapNotNull { (name, args) ->
            when (name) {
                "glPushMatrix" -> depth++
                "glPopMatrix" -> depth--
                "glRotatef" -> if (depth == 0) return@mapNotNull args
            }
            null
        }
    }

    /** How many draw calls follow the top-level turn rotation, i.e. are drawn turning. */
    fun drawsAfterTurn(): Int {
        var depth = 0
        var turning = false
        var count = 0
        for ((name, _) in calls) when (name) {
            "glPushMatrix" -> depth++
            "glPopMatrix" -> depth--
            "glRotatef" -> if (depth == 0) turning = true
            "glDrawArrays" -> if (turning) count++
        }
        return count
    }
}
