/*
 * Supplies a move set for the core MoveSet search over a 4x7 sticker grid: R, L, U and B, each as
 * a plain and a primed turn, encoded as the index face*2 plus turn. getSuccessors expands a grid
 * into every move that the previous one allows, each applied to a fresh copy and keyed by that
 * index, which matches the order of getMoveNames.
 */
package org.renvefen.tnoodle.puzzle

import org.worldcubeassociation.tnoodle.scrambles.Puzzle.deepCopy
import core.MoveSet

class RLUBMoveSet : MoveSet() {
	/**
	 * A prevMove of -1 means there is no previous move. Otherwise both turns of the previous face
	 * are barred, and the partner is found by flipping the low bit, so after 5 (U') both 4 and 5
	 * are skipped.
	 */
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
			when (axis) {
				0  -> { //R
					cycleStickers(0, 5, 3, 5, 1, 6, image)
					cycleStickers(0, 2, 3, 2, 1, 3, image)
					cycleStickers(0, 0, 3, 0, 1, 0, image)
					cycleStickers(0, 3, 3, 3, 1, 1, image)
				}
				1 -> {//L
					cycleStickers(0, 6, 2, 5, 3, 4, image)
					cycleStickers(0, 3, 2, 2, 3, 1, image)
					cycleStickers(0, 0, 2, 0, 3, 0, image)
					cycleStickers(0, 1, 2, 3, 3, 2, image)
				}
				2 -> { //U
					cycleStickers(0, 4, 1, 4, 2, 4, image)
					cycleStickers(0, 1, 1, 1, 2, 1, image)
					cycleStickers(0, 2, 1, 2, 2, 2, image)
					cycleStickers(0, 0, 1, 0, 2, 0, image)
				}
				3 ->{ //B
					cycleStickers(1, 5, 3, 6, 2, 6, image)
					cycleStickers(1, 2, 3, 3, 2, 3, image)
					cycleStickers(1, 0, 3, 0, 2, 0, image)
					cycleStickers(1, 3, 3, 1, 2, 1, image)
				}
			}
		}
	}
	
	override fun getMaxDepth(): Int {
		return 12
	}
	
	override fun getMoveNames(): Array<String> {
		return arrayOf("R", "R'", "L", "L'", "U", "U'", "B", "B'")
	}
	
	override fun getSuccessors(prevMove: Int, image: Array<IntArray>): LinkedHashMap<Int, Array<IntArray>?> {
		val moves = LinkedHashMap<Int, Array<IntArray>?>()
		val faces = "RLUB"
		for(i in faces.indices) {
			val face = faces[i]
			for (j in 1..< 3) {
				val move = i*2+(j-1)
				if (isMoveAllowed(move, prevMove)) {
					val movestring = face.toString() + ""
					// The copy takes its size from the input, which must reach face 3 and sticker
					// 6 for applyMove's cycles.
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
