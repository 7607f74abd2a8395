/*
 * Models a tetrahedral puzzle as a 4x7 grid of colour numbers, one row per face, for the library's
 * Puzzle search. Each state expands into sixteen named successors, eight axes each turned once or
 * twice, built by applying sticker cycles to a fresh copy of the grid. The target state lives in a
 * mutable field that solveIn rebuilds from the state it is given before it calls the library
 * search, so that order must hold.
 */
package org.renvefen.tnoodle.puzzle

import org.worldcubeassociation.tnoodle.scrambles.Puzzle
import org.worldcubeassociation.tnoodle.svglite.Color
import org.worldcubeassociation.tnoodle.svglite.Dimension
import org.worldcubeassociation.tnoodle.svglite.Svg

class CoinTetrahedronPuzzle : Puzzle() {
	
	/**
	 * Holds the target that getSolvedState returns. It starts as the default state, with face i
	 * coloured i.
	 */
	private var state: CoinTetrahedronState =
		CoinTetrahedronState()
	
	init {
		setSearchLimit(40000)
	}
	
	/**
	 * Fills each of the four faces with one colour taken from faceImage, which needs at least four
	 * entries.
	 */
	private fun setFaceColors(faceImage: IntArray) {
		val image = Array(4) {
			IntArray(7)
		}
		for (i in 0..3) {
			val color: Int = faceImage[i]
			for(j in 0..6) {
				image[i][j] = color
			}
		}
		state = CoinTetrahedronState(image)
	}
	override fun getDefaultColorScheme(): HashMap<String, Color> {
		TODO("Not yet implemented")
	}
	
	override fun getShortName(): String = "cointetra"

	override fun getLongName(): String = "Coin Tetrahedron"

	override fun getPreferredSize(): Dimension {
		TODO("Not yet implemented")
	}
	
	override fun getRandomMoveCount(): Int {
		TODO("Not yet implemented")
	}
	
	override fun getSolvedState(): PuzzleState {
		return state
	}
	
	override fun solveIn(ps: PuzzleState, i: Int): String {
		val coinTetState = ps as CoinTetrahedronState
		val faceImage = coinTetState.getImage();
		// Each face takes the colour of its first sticker
		val firstColors = intArrayOf(0,0,0,0)
		var index = 0
		for(fi in faceImage) {
			firstColors[index] = fi[0]
			index++
		}
		// For example, first stickers 2, 0, 3, 1 give a target with face 0 all 2, face 1 all 0,
		// face 2 all 3 and face 3 all 1.
		setFaceColors(firstColors)
		
		return super.solveIn(ps, i) ?: ""
	}
	
	@Suppress("EqualsOrHashCode")
	inner class CoinTetrahedronState : PuzzleState {
		
		private var image: Array<IntArray>
		
		private fun cycleStickers(
			face1: Int, sticker1: Int,
			face2: Int, sticker2: Int,
			face3: Int, sticker3: Int,
			image: Array<IntArray>
		) {
			// Rotates three slots. For cycleStickers(0, 5, 3, 5, 1, 6), face 0 sticker 5 takes
			// face 3 sticker 5, that one takes face 1 sticker 6, and face 1 sticker 6 takes the
			// old face 0 sticker 5.
			val tmp: Int = image[face1][sticker1]
			image[face1][sticker1] = image[face2][sticker2]
			image[face2][sticker2] = image[face3][sticker3]
			image[face3][sticker3] = tmp
		}
		
		private fun applyMove(axis: Int, pow: Int, image: Array<IntArray>) {
			// Runs the axis's cycles pow times. Two turns of a three-cycle equal one turn
			// backwards, which is why pow 2 is named with a prime. Axes 4 to 7 cycle stickers 1, 3
			// and 2 inside a single face, faces 0 to 3 in order.
			for(i in 0..<pow) {
				when(axis) {
					0 -> {
						cycleStickers(0, 5, 3, 5, 1, 6, image)
						cycleStickers(0, 2, 3, 2, 1, 3, image)
					}
					1 -> {
						cycleStickers(0, 6, 2, 5, 3, 4, image)
						cycleStickers(0, 3, 2, 2, 3, 1, image)
					}
					2 -> {
						cycleStickers(0, 4, 1, 4, 2, 4, image)
						cycleStickers(0, 1, 1, 1, 2, 1, image)
					}
					3 -> {
						cycleStickers(1, 5, 3, 6, 2, 6, image)
						cycleStickers(1, 2, 3, 3, 2, 3, image)
					}
					4 -> {
						cycleStickers(0, 1, 0, 3, 0, 2, image)
					}
					5 -> {
						cycleStickers(1, 1, 1, 3, 1, 2, image)
					}
					6 -> {
						cycleStickers(2, 1, 2, 3, 2, 2, image)
					}
					7 -> {
						cycleStickers(3, 1, 3, 3, 3, 2, image)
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
			return image.contentDeepEquals((other as CoinTetrahedronState).image)
		}
		
		override fun hashCode(): Int {
			return image.contentDeepHashCode()
		}

		override fun getSuccessorsByName(): LinkedHashMap<String, out PuzzleState> {
			countSearchNode()
			val moves = LinkedHashMap<String, PuzzleState>()
			val faces = arrayOf(
				"R", "L", "U", "B", "FC", "RC", "LC", "DC"
			)
			for (i in faces.indices) {
				val face = faces[i]
				for (j in 1..<3) {
					var move = "" + face
					if (j ==2) {
						move += "'"
					}
					// Each successor gets its own grid, so no move alters this state.
					val resultImage = Array(4) {
						IntArray(7)
					}
					deepCopy(image, resultImage)
					applyMove(i, j, resultImage)
					moves[move] = CoinTetrahedronState(resultImage)
				}
			}
			return moves
		}
		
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
