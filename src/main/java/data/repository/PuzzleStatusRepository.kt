/*
 * Records which puzzles are unlocked in a PuzzleStatus DataStore. status streams the stored record
 * and emits the default instance when reading fails with an IOException. setPuzzleUnlocked sets
 * the one flag that matches a PuzzleType, and unlockAllPuzzles sets all twenty-two flags in a
 * single update. Flags here are only ever set to true, never cleared.
 */
package data.repository

import androidx.datastore.core.DataStore
import app.puzzle.PuzzleType
import com.taltator.ixrotia.PuzzleStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import java.io.IOException

class PuzzleStatusRepository(private val dataStore: DataStore<PuzzleStatus>) {

    val status: Flow<PuzzleStatus> = dataStore.data
        .catch {
            if (it is IOException) {
                it.message
                emit(PuzzleStatus.getDefaultInstance())
            } else {
                it.printStackTrace()
            }
        }

    suspend fun setPuzzleUnlocked(type: PuzzleType) {
        // updateData runs this transform on the current record and writes the result atomically,
        // so concurrent unlocks do not overwrite each other.
        dataStore.updateData { currentStatus ->
            currentStatus.toBuilder().apply {
                // Each PuzzleType maps to its own flag; for example, Pyraminx sets
                // pyraminxUnlocked. A new PuzzleType needs a branch here and a line in
                // unlockAllPuzzles to keep the two in step.
                when (type) {
                    PuzzleType.TwoByTwoCubePuzzle -> pocketCubeUnlocked = true
                    PuzzleType.ThreeByThreeCubePuzzle -> rubiksCubeUnlocked = true
                    PuzzleType.FourByFourCubePuzzle -> rubiksRevengeUnlocked = true
                    PuzzleType.FiveByFiveCubePuzzle -> professorsCubeUnlocked = true
                    PuzzleType.SixBySixCubePuzzle -> vCube6Unlocked = true
                    PuzzleType.SevenBySevenCubePuzzle -> vCube7Unlocked = true
                    PuzzleType.Pyraminx -> pyraminxUnlocked = true
                    PuzzleType.Skewb -> skewbUnlocked = true
                    PuzzleType.Clock -> clockUnlocked = true
                    PuzzleType.SquareOne -> squareOneUnlocked = true
                    PuzzleType.Megaminx -> megaminxUnlocked = true
                    PuzzleType.IvyCube -> ivyCubeUnlocked = true
                    PuzzleType.DinoCube -> dinoCubeUnlocked = true
                    PuzzleType.DinoCube4Color -> dinoCube4ColorUnlocked = true
                    PuzzleType.SixSpotCube -> sixSpotCubeUnlocked = true
                    PuzzleType.PyraminxDuo -> pyraminxDuoUnlocked = true
                    PuzzleType.CoinTetrahedron -> coinTetrahedronUnlocked = true
                    PuzzleType.DuoMoPyraminx -> duomoPyraminxUnlocked = true
                    PuzzleType.TowerCube -> towerCubeUnlocked = true
                    PuzzleType.Cuboid2By2By4 -> cuboid2By2By4Unlocked = true
                    PuzzleType.FloppyCube -> floppyCubeUnlocked = true
                    PuzzleType.DominoCube -> dominoCubeUnlocked = true
                }
            }.build()
        }
    }

    /**
     * Sets every flag that setPuzzleUnlocked can set, all in one write, so observers of status see
     * a single change.
     */
    suspend fun unlockAllPuzzles() {
        dataStore.updateData { currentStatus ->
            currentStatus.toBuilder().apply {
                pocketCubeUnlocked = true
                rubiksCubeUnlocked = true
                rubiksRevengeUnlocked = true
                professorsCubeUnlocked = true
                vCube6Unlocked = true
                vCube7Unlocked = true
                pyraminxUnlocked = true
                skewbUnlocked = true
                clockUnlocked = true
                squareOneUnlocked = true
                megaminxUnlocked = true
                ivyCubeUnlocked = true
                dinoCubeUnlocked = true
                dinoCube4ColorUnlocked = true
                sixSpotCubeUnlocked = true
                pyraminxDuoUnlocked = true
                coinTetrahedronUnlocked = true
                duomoPyraminxUnlocked = true
                towerCubeUnlocked = true
                cuboid2By2By4Unlocked = true
                floppyCubeUnlocked = true
                dominoCubeUnlocked = true
            }.build()
        }
    }
}
