/*
 * Models a four-faced puzzle as a 4x7 grid of colour numbers, one row per face, searched through
 * the library's Puzzle base. Each state expands into eight successors: R, L, U and B, each turned
 * once or twice, made by applying four three-sticker cycles to a copy of the grid. The target is
 * the default state, with face i coloured i, and it is fixed at construction.
 */
package org.renvefen.tnoodle.puzzle

import org.worldcubeassociation.tnoodle.scrambles.Puzzle
import org.worldcubeassociation.tnoodle.svglite.Color
import org.worldcubeassociation.tnoodle.svglite.Dimension
import org.worldcubeassociation.tnoodle.svglite.Svg

class DuoMoPyraminxPuzzle : Puzzle() {
	
	private var state: DuoMoPyraminxState =
		DuoMoPyraminxState()
	
	init {
		setSearchLimit(40000)
	}
	
	
	override fun getDefaultColorScheme(): HashMap<String, Color> {
		TODO("Not yet implemented")
	}
	
	override fun getShortName(): String = "duomo"

	override fun getLongName(): String = "DuoMo Pyraminx"

	override fun getPreferredSize(): Dimension {
		TODO("Not yet implemented")
	}
	
	override fun getRandomMoveCount(): Int {
		TODO("Not yet implemented")
	}
	
	override fun getSolvedState(): PuzzleState {
		return state
	}
	
	@Suppress("EqualsOrHashCode")
	inner class DuoMoPyraminxState : PuzzleState {
		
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
			// Each axis cycles four stickers across three faces, sticker 0 among them. Pow 2
			// applies the cycles twice, which for three-cycles is one turn in reverse. For axis 2,
			// faces 0, 1 and 2 cycle stickers 4, 1, 2 and 0.
			for(i in 0..<pow) {
				when(axis) {
					0 -> {
						cycleStickers(0, 5, 3, 5, 1, 6, image)
						cycleStickers(0, 2, 3, 2, 1, 3, image)
						cycleStickers(0, 0, 3, 0, 1, 0, image)
						cycleStickers(0, 3, 3, 3, 1, 1, image)
					}
					1 -> {
						cycleStickers(0, 6, 2, 5, 3, 4, image)
						cycleStickers(0, 3, 2, 2, 3, 1, image)
						cycleStickers(0, 0, 2, 0, 3, 0, image)
						cycleStickers(0, 1, 2, 3, 3, 2, image)
						
					}
					2 -> {
						cycleStickers(0, 4, 1, 4, 2, 4, image)
						cycleStickers(0, 1, 1, 1, 2, 1, image)
						cycleStickers(0, 2, 1, 2, 2, 2, image)
						cycleStickers(0, 0, 1, 0, 2, 0, image)
					}
					3 -> {
						cycleStickers(1, 5, 3, 6, 2, 6, image)
						cycleStickers(1, 2, 3, 3, 2, 3, image)
						cycleStickers(1, 0, 3, 0, 2, 0, image)
						cycleStickers(1, 3, 3, 1, 2, 1, image)
					}
					else -> {
					}
				}
			}
		}
		
		override fun drawScramble(colorScheme: Map<String, Color>): Svg {
			TODO("Not yet implemented")
		}

		/**
		 * Equality and hash both read the grid's contents, so two states with the same colours
		 * match as map keys.
		 */
		override fun equals(other: Any?): Boolean {
			return image.contentDeepEquals((other as DuoMoPyraminxState).image)
		}
		
		override fun hashCode(): Int {
			return image.contentDeepHashCode()
		}

		override fun getSuccessorsByName(): LinkedHashMap<String, out PuzzleState> {
			countSearchNode()
			val moves = LinkedHashMap<String, PuzzleState>()
			val faces = arrayOf(
				"R", "L", "U", "B"
			)
			for (i in faces.indices) {
				val face = faces[i]
				for (j in 1..<3) {
					var move = "" + face
					if (j ==2) {
						move += "'"
					}
					// A fresh grid per successor keeps this state unchanged. Its size must match
					// the 4x7 that the constructor copies.
					val resultImage = Array(4) {
						IntArray(7)
					}
					deepCopy(image, resultImage)
					applyMove(i, j, resultImage)
					moves[move] = DuoMoPyraminxState(resultImage)
				}
			}
			return moves
		}
		
		/**
		 * Returns the live grid, so changes made through it alter this state and its hash.
		 */
		fun getImage(): Array<IntArray> {
			return image
		}
		
		constructor() : super() {
			image = Array(4) {
				IntArray(7)
			}
			for (i in 0..3) {
				for (j in 0..6) {
					image[i][j] = i
				}
			}
		}
		
		/**
		 * Copies exactly 4x7 entries, so the input needs at least that many rows and columns.
		 */
		constructor(_image: Array<IntArray>) : super() {
			image = Array(4) {
				IntArray(7)
			}
			for (i in 0..3) {
				for (j in 0..6) {
					image[i][j] = _image[i][j]
				}
			}
		}
		
	}
}
