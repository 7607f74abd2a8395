/*
 * Checks Move parsing through fromNotation and fromAnyNotation, per-size validity through
 * isValidFor, and that every CubeSize's solved state holds six faces of x × x letters.
 */
package app.cube

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class MoveTest {
    @Test
    fun parsesNotationAndInverse() {
        assertEquals(Move.R_PRIME, Move.fromNotation("R'"))
        assertEquals(Move._3RW2, Move.fromNotation("3Rw2"))
        // fromNotation returns null for "x".
        assertNull(Move.fromNotation("x"))
        // fromAnyNotation returns the inverse of what it reads: "Fw'" gives FW, "U" gives U_PRIME,
        // and "D2" is its own inverse.
        assertEquals(Move.FW, Move.fromAnyNotation("Fw'"))
        assertEquals(Move.U_PRIME, Move.fromAnyNotation("U"))
        assertEquals(Move.D2, Move.fromAnyNotation("D2"))
    }

    @Test
    fun validatesMovesPerCubeSize() {
        // A typed "N" parses to DEFAULT and must be refused on every size.
        CubeSize.entries.forEach { assertFalse(Move.isValidFor(it, Move.fromNotation("N")!!)) }
        assertFalse(Move.isValidFor(CubeSize.REGULAR_7X7X7, Move.M))
        assertTrue(Move.isValidFor(CubeSize.REGULAR_3X3X3, Move.D_PRIME))
        assertFalse(Move.isValidFor(CubeSize.REGULAR_3X3X3, Move.FW))
        assertTrue(Move.isValidFor(CubeSize.REGULAR_4X4X4, Move._3UW_PRIME))
        assertFalse(Move.isValidFor(CubeSize.REGULAR_4X4X4, Move._4UW))
        assertFalse(Move.isValidFor(CubeSize.REGULAR_6X6X6, Move._6DW2))
    }

    @Test
    fun solvedStatesHoldSixFacesOfTheirSize() {
        // For example, REGULAR_3X3X3 has a solved state of 6 × 3 × 3 = 54 letters.
        CubeSize.entries.forEach { assertEquals(6 * it.x * it.x, it.solvedState.length) }
    }
}
