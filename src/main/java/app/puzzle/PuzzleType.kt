/*
 * Lists the supported puzzles and maps each to a scramble-library puzzle, a renderer and some
 * capability flags. Each constant has an id used for lookup and a display name, and many display
 * names contain a line break. Only some constants have a library puzzle or a renderer, so callers
 * must handle null from getPuzzleState and createScrambler.
 */
package app.puzzle

import java.io.Serializable

import org.worldcubeassociation.tnoodle.puzzle.ClockPuzzle
import org.worldcubeassociation.tnoodle.puzzle.CubePuzzle
import org.worldcubeassociation.tnoodle.puzzle.FourByFourCubePuzzle
import org.worldcubeassociation.tnoodle.puzzle.MegaminxPuzzle
import org.worldcubeassociation.tnoodle.puzzle.PyraminxPuzzle
import org.worldcubeassociation.tnoodle.puzzle.SkewbPuzzle
import org.worldcubeassociation.tnoodle.puzzle.SquareOnePuzzle
import org.worldcubeassociation.tnoodle.puzzle.ThreeByThreeCubePuzzle
import org.worldcubeassociation.tnoodle.puzzle.TwoByTwoCubePuzzle
import org.renvefen.tnoodle.puzzle.IvyCubePuzzle

import org.worldcubeassociation.tnoodle.scrambles.Puzzle

import puzzle.render.CubeRenderer
import puzzle.render.IvyCubeRenderer
import puzzle.render.MegaminxRenderer
import puzzle.render.PuzzleRenderer
import puzzle.render.PyraminxRenderer
import puzzle.render.SkewbRenderer

/**
 * The id and displayName are separate keys. Ids such as "2x2x2" are matched by findById and
 * createScrambler, and display names by findByDisplayName.
 */
enum class PuzzleType(val id: String, val displayName: String) : Serializable {
    TwoByTwoCubePuzzle("2x2x2", "Pocket Cube\n2x2x2"),
    ThreeByThreeCubePuzzle("3x3x3", "Rubik's Cube\n3x3x3"),
    FourByFourCubePuzzle("4x4x4", "Rubik's Revenge\n4x4x4"),
    FiveByFiveCubePuzzle("5x5x5", "Professor's Cube\n5x5x5"),
    SixBySixCubePuzzle("6x6x6", "V-Cube 6\n6x6x6"),
    SevenBySevenCubePuzzle("7x7x7", "V-Cube 7\n7x7x7"),
    Pyraminx("Pyraminx", "Pyraminx"),
    Skewb("Skewb", "Skewb"),
    Clock("Clock", "Rubik's Clock"),
    SquareOne("Square One", "Square One"),
    Megaminx("Megaminx", "Megaminx"),
    IvyCube("Ivy Cube", "Ivy Cube"),
    DinoCube("Dino Cube 6 Color", "Dino Cube\n6 Color"),
    DinoCube4Color("Dino Cube 4 Color", "Dino Cube\n4 Color"),
    SixSpotCube("Six Spot Cube", "Six Spot Cube"),
    PyraminxDuo("Pyraminx Duo", "Pyraminx Duo"),
    CoinTetrahedron("Coin Tetrahedron", "Coin Tetrahedron"),
    DuoMoPyraminx("DuoMo Pyraminx", "DuoMo Pyraminx"),
    TowerCube("Tower Cube", "Tower Cube\n2x2x3"),
    Cuboid2By2By4("Cuboid", "Cuboid\n2x2x4"),
    FloppyCube("Floppy Cube", "Floppy Cube\n3x3x1"),
    DominoCube("Domino Cube", "Domino Cube\n3x3x2");
    
    /**
     * Creates a new library puzzle on each call. Twelve of the 22 types have one; the other ten,
     * from DinoCube onward, return null.
     */
    fun getPuzzleState(): Puzzle? {
        return when (this) {
            TwoByTwoCubePuzzle -> TwoByTwoCubePuzzle()
            ThreeByThreeCubePuzzle -> ThreeByThreeCubePuzzle()
            FourByFourCubePuzzle -> FourByFourCubePuzzle()
            // Sizes 5 to 7 use the generic CubePuzzle with the edge length, e.g. 5 for 5x5x5.
            FiveByFiveCubePuzzle -> CubePuzzle(5)
            SixBySixCubePuzzle -> CubePuzzle(6)
            SevenBySevenCubePuzzle -> CubePuzzle(7)
            Pyraminx -> PyraminxPuzzle()
            Megaminx -> MegaminxPuzzle()
            Skewb -> SkewbPuzzle()
            SquareOne -> SquareOnePuzzle()
            Clock -> ClockPuzzle()
            IvyCube -> IvyCubePuzzle()
            else -> null
        }
    }
    
    /**
     * Both true branches give the same result. Fifteen types return true, including DinoCube,
     * which has no library puzzle. The other seven return false: Clock, SquareOne, DuoMoPyraminx,
     * TowerCube, Cuboid2By2By4, FloppyCube and DominoCube.
     */
    fun is3DModelAvailable(): Boolean {
        return when (this) {
            Pyraminx, Skewb -> true
            TwoByTwoCubePuzzle, ThreeByThreeCubePuzzle, FourByFourCubePuzzle, FiveByFiveCubePuzzle, SixBySixCubePuzzle,
            SevenBySevenCubePuzzle, Megaminx, IvyCube, DinoCube, DinoCube4Color, SixSpotCube, PyraminxDuo,
            CoinTetrahedron -> true
            else -> false
        }
    }
    
    /**
     * True only for the six NxNxN cubes from 2x2x2 to 7x7x7.
     */
    fun isCubePuzzle(): Boolean {
        return when (this) {
            TwoByTwoCubePuzzle, ThreeByThreeCubePuzzle, FourByFourCubePuzzle, FiveByFiveCubePuzzle, SixBySixCubePuzzle, SevenBySevenCubePuzzle -> true
            else -> false
        }
    }
    
    companion object {
        /**
         * Scans the list and compares the whole string exactly, so the line break must be
         * included. For example, "Pocket Cube\n2x2x2" finds TwoByTwoCubePuzzle, while "Pocket
         * Cube" returns null.
         */
        fun findByDisplayName(dp: String): PuzzleType? {
            for (t in entries) {
                if (t.displayName == dp) return t
            }
            return null
        }
        
        /**
         * Matches exactly and is case-sensitive. For example, "Square One" with its space finds
         * SquareOne; an unknown id returns null.
         */
        fun findById(id: String): PuzzleType? {
            for (t in entries) {
                if (t.id == id) return t
            }
            return null
        }
        
        /**
         * Returns a renderer. It returns null for an unknown id and for types with no renderer;
         * SquareOne and Clock have a library puzzle but no renderer here.
         */
        fun createScrambler(id: String): PuzzleRenderer? {
            val t = findById(id)
            t ?: return null
            return when (t) {
                TwoByTwoCubePuzzle -> CubeRenderer(2)
                ThreeByThreeCubePuzzle -> CubeRenderer(3)
                FourByFourCubePuzzle -> CubeRenderer(4)
                FiveByFiveCubePuzzle -> CubeRenderer(5)
                SixBySixCubePuzzle -> CubeRenderer(6)
                SevenBySevenCubePuzzle -> CubeRenderer(7)
                Pyraminx -> PyraminxRenderer()
                Megaminx -> MegaminxRenderer()
                Skewb -> SkewbRenderer()
                IvyCube -> IvyCubeRenderer()
                else -> null
            }
        }
    }
}
