/*
 * Builds a 3x3x3 cube mesh from six facelet faces and draws it into recording GL objects, counting
 * calls. For each pending move at 45 degrees, the number of glRotatef(45, …) calls must equal the
 * number of facelets that move turns. After commitMove, a draw must rotate nothing and show the
 * faces' current letters.
 */
package app.cube

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import puzzle.render.RecordingGl

@RunWith(RobolectricTestRunner::class)
class CubeMeshTest {

    @Test
    fun aPendingMoveTurnsOnlyItsLayersAndCommitShowsTheTurnedFacelets() {
        val size = CubeSize.REGULAR_3X3X3
        // Face i is filled with the letter at index i of "FBRLUD", so each face starts in one
        // colour.
        val faces = List(6) { FaceletCube(it, size).apply { for (r in 0..2) for (c in 0..2) setLetter("FBRLUD"[it], r, c) } }
        val mesh = CubeRenderer(ApplicationProvider.getApplicationContext(), size, faces, null, null).getCubeMesh()
        val gl = RecordingGl()
        mesh.prepare(gl.gl, ApplicationProvider.getApplicationContext())

        // A single outer layer turns 9 + 4 × 3 = 21 facelets. Two layers turn 9 + 4 × 6 = 33. The
        // middle slice turns 4 × 3 = 12. A whole-cube turn moves all 6 × 9 = 54.
        listOf(Move.R to 21, Move.RW to 33, Move.M to 12, Move.Y to 54).forEach { (move, turning) ->
            mesh.setRotationX(move.x); mesh.setRotationY(move.y); mesh.setRotationZ(move.z)
            mesh.setPendingMove(move)
            mesh.setAnimationProgress(45f)
            val rec = RecordingGl().also { mesh.draw(it.gl) }
            assertEquals(move.notation, turning, rec.calls.count { it.first == "glRotatef" && it.second[0] == 45f })
        }

        // Y is still pending here. The draw below counts nine facelets coloured (1, 0, 0, 1) even
        // after this letter changed, and only the draw after commitMove shows one fewer.
        faces[0].setLetter('U', 0, 0)
        var rec = RecordingGl().also { mesh.draw(it.gl) }
        assertEquals(9, rec.calls.count { it.first == "glColor4f" && it.second == listOf<Any?>(1f, 0f, 0f, 1f) })
        mesh.commitMove()
        rec = RecordingGl().also { mesh.draw(it.gl) }
        assertEquals(0, rec.calls.count { it.first == "glRotatef" && it.second[0] == 45f })
        assertEquals(8, rec.calls.count { it.first == "glColor4f" && it.second == listOf<Any?>(1f, 0f, 0f, 1f) })
    }
}
