/*
 * Supplies a move set for the core MoveSet search: R, U, L and F, each plain or primed, indexed
 * face*2 plus turn in the order of getMoveNames. Grids need at least six rows of three stickers,
 * since the cycles reach face 5 and sticker 2. Successors are fresh copies keyed by move index,
 * and both turns of the previous move's face are skipped.
 */
package org.renvefen.tnoodle.puzzle

import org.worldcubeassociation.tnoodle.scrambles.Puzzle.deepCopy
import core.MoveSet

class RULFMoveSet : MoveSet() {
	private fun isMoveAllowed(move: Int, prevMove: Int) : Boolean {
		return if (prevMove == -1) {
			true
		} else {
			var turn = prevMove
			if (turn%2 ==0) {
				turn += 1
			} else {
				turn -= 1
			}
			move != prevMove && move != turn
		}
	}
	
	private fun cycleStickers(
		face1: Int, sticker1: Int,
		face2: Int, sticker2: Int,
		face3: Int, sticker3: Int,
		image: Array<IntArray>
	) {
		val tmp: Int = image[face1][sticker1]
		image[face1][sticker1] = image[face2][sticker2]
		image[face2][sticker2] = image[face3][sticker3]
		image[face3][sticker3] = tmp
	}
	
	private fun applyMove(axis: Int, pow: Int, image: Array<IntArray>) {
		for (i in 0..<pow) {
			// R and L each cycle two sticker triples, U and F four. Any axis outside 0 to 3 throws
			// IllegalArgumentException.
			when(axis) {
				0 -> { //R
					cycleStickers(1, 0, 4, 0, 0, 0, image)
					cycleStickers(1, 1, 4, 1, 0, 1, image)
				}
				1 -> { //U
					cycleStickers(0, 0, 4, 0, 5, 0, image)
					cycleStickers(0, 2, 4, 1, 5, 2, image)
					cycleStickers(0, 1, 4, 2, 5, 1, image)
					cycleStickers(2, 2, 1, 1, 3, 2, image)
				}
				2 -> { //L
					cycleStickers(2, 0, 0, 0, 5, 0, image)
					cycleStickers(2, 2, 0, 2, 5, 1, image)
				}
				3 -> { //F
					cycleStickers(0, 0, 2, 0, 1, 0, image)
					cycleStickers(0, 1, 2, 2, 1, 2, image)
					cycleStickers(0, 2, 2, 1, 1, 1, image)
					cycleStickers(4, 1, 5, 1, 3, 1, image)
				}
				else -> throw IllegalArgumentException()
			}
		}
	}
	
	override fun getMaxDepth(): Int {
		return 10
	}
	
	override fun getMoveNames(): Array<String> {
		return arrayOf("R", "R'", "U", "U'", "L", "L'", "F", "F'")
	}
	
	override fun getSuccessors(prevMove: Int, image: Array<IntArray>): LinkedHashMap<Int, Array<IntArray>?> {
		val moves = LinkedHashMap<Int, Array<IntArray>?>()
		val faces = "RULF"
		for(i in faces.indices) {
			val face = faces[i]
			for (j in 1..< 3) {
				// For example, i 3 and j 2 give move 7, F', with pow 2 applying F twice.
				val move = i*2+(j-1)
				if (isMoveAllowed(move, prevMove)) {
					val movestring = face.toString() + ""
					val resultImage = Array(image.size) {
						IntArray(image[0].size)
					}
					deepCopy(image, resultImage)
					applyMove(i, j, resultImage)
					moves[move] = resultImage
				}
			}
		}
		return moves
	}
}
