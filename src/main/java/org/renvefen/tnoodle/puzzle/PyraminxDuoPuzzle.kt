/*
 * Models a puzzle with four faces of four stickers each as a 4x4 grid of colour numbers for the
 * library's Puzzle search. Each state expands into R, L, U and B, turned once or twice. Each turn
 * is two three-sticker cycles on a copy of the grid, one of them through sticker 0 of three faces.
 * getSolvedState builds a fresh default state, with face i coloured i, on every call.
 */
package org.renvefen.tnoodle.puzzle

import org.worldcubeassociation.tnoodle.scrambles.Puzzle
import org.worldcubeassociation.tnoodle.svglite.Color
import org.worldcubeassociation.tnoodle.svglite.Dimension
import org.worldcubeassociation.tnoodle.svglite.Svg

class PyraminxDuoPuzzle : Puzzle() {
	
	override fun getDefaultColorScheme(): HashMap<String, Color> {
		TODO("Not yet implemented")
	}
	
	override fun getShortName(): String = "pyraduo"

	override fun getLongName(): String = "Pyraminx Duo"

	override fun getPreferredSize(): Dimension {
		TODO("Not yet implemented")
	}
	
	override fun getRandomMoveCount(): Int {
		TODO("Not yet implemented")
	}
	
	override fun getSolvedState(): PuzzleState {
		return PyraminxDuoState()
	}
	
	@Suppress("EqualsOrHashCode")
	inner class PyraminxDuoState : PuzzleState {
		
		private var image: Array<IntArray>
		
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
			// For R, face 0 sticker 0 takes face 3 sticker 0, that one takes face 1 sticker 0, and
			// face 1 sticker 0 takes the old value. Pow 2 runs this twice, which is the reverse
			// turn.
			for(i in 0..<pow) {
				when(axis) {
					0 -> {
						cycleStickers(0, 0, 3, 0, 1, 0, image)
						cycleStickers(0, 2, 3, 2, 1, 3, image)
					}
					1 -> {
						cycleStickers(0, 0, 2, 0, 3, 0, image)
						cycleStickers(0, 3, 2, 2, 3, 1, image)
					}
					2 -> {
						cycleStickers(0, 0, 1, 0, 2, 0, image)
						cycleStickers(0, 1, 1, 1, 2, 1, image)
					}
					3 -> {
						cycleStickers(1, 0, 3, 0, 2, 0, image)
						cycleStickers(1, 2, 3, 3, 2, 3, image)
					}
					else -> {
					}
				}
			}
		}
		
		override fun drawScramble(colorScheme: Map<String, Color>): Svg {
			TODO("Not yet implemented")
		}

		override fun equals(other: Any?): Boolean {
			return image.contentDeepEquals((other as PyraminxDuoState).image)
		}
		
		override fun hashCode(): Int {
			return image.contentDeepHashCode()
		}

		override fun getSuccessorsByName(): LinkedHashMap<String, out PuzzleState> {
			val moves = LinkedHashMap<String, PuzzleState>()
			val faces = "RLUB"
			for (i in faces.indices) {
				val face = faces[i]
				for (j in 1..<3) {
					var move = "" + face
					if (j ==2) {
						move += "'"
					}
					// Successor grids are 4x4 to match this state. deepCopy fills them from the
					// current grid and leaves that grid untouched.
					val resultImage = Array(4) {
						IntArray(4)
					}
					deepCopy(image, resultImage)
					applyMove(i, j, resultImage)
					moves[move] = PyraminxDuoState(resultImage)
				}
			}
			return moves
		}
		
		fun getImage(): Array<IntArray> {
			return image
		}
		
		constructor() : super() {
			image = Array(4) {
				IntArray(4)
			}
			for (i in 0..3) {
				for (j in 0..3) {
					image[i][j] = i
				}
			}
		}
		
		/**
		 * Empty input leaves every cell 0. Otherwise each cell is copied where present, and any
		 * row or column the input lacks falls back to the face index, so a 4x3 input gets sticker
		 * 3 of face i set to i.
		 */
		constructor(_image: Array<IntArray>) : super() {
			image = Array(4) {
				IntArray(4)
			}
			if(_image.isNotEmpty()) {
				for (i in 0..3) {
					for (j in 0..3) {
						image[i][j] = _image.getOrNull(i)?.getOrNull(j) ?: i
					}
				}
			}
		}
		
	}
}
