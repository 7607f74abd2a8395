/*
 * Backs the dashboard screen by exposing the app-status and puzzle-status flows from their
 * repositories and by forwarding writes to them. Those writes cover unlocking puzzles, updating
 * app status fields, storing solves and resetting speed through the base class. Both flows are
 * fetched lazily, so each repository's status property is read on first request and that same Flow
 * is reused afterwards. saveScrambleSolve hands its work to Coroutines.io, while the suspend
 * methods run in the caller's coroutine.
 */
package com.taltator.ixrotia.ui.dashboard

import com.taltator.ixrotia.AppStatus
import com.taltator.ixrotia.PuzzleStatus
import com.taltator.ixrotia.data.model.ScrambleSolve
import com.taltator.ixrotia.ui.AppBaseViewModel
import kotlinx.coroutines.flow.Flow
import app.puzzle.PuzzleType
import data.repository.AppStatusField
import data.repository.AppStatusRepository
import data.repository.PuzzleStatusRepository
import data.repository.SettingsRepository
import data.repository.TimerRepository
import app.entity.SolveInput
import app.util.Coroutines

class DashboardViewModel(
    settingsRepository: SettingsRepository,
    private val puzzleStatusRepository: PuzzleStatusRepository,
    private val appStatusRepository: AppStatusRepository,
    private val timerRepository: TimerRepository
) : AppBaseViewModel(settingsRepository) {

    companion object {

        private val CLASS_NAME: String = DashboardViewModel::class.java.simpleName
    }

    private val settings = settingsRepository

    private var initialized = false

    /**
     * Kotlin lazy evaluates this once, so every later call to getPuzzleStatusFlow returns the same
     * instance.
     */
    private val puzzleStatus by lazy {
        puzzleStatusRepository.status
    }

    private val appStatus by lazy {
        appStatusRepository.status
    }

    fun getAppStatusFlow(): Flow<AppStatus> {
        return appStatus
    }

    fun getPuzzleStatusFlow(): Flow<PuzzleStatus> {
        return puzzleStatus
    }

    fun findMatchingPuzzle(solve: ScrambleSolve) {
        // Scans the (currently empty) puzzle list for the solve's puzzle
        val puzzles = emptyList<String>()
        puzzles.toString()
        for (p in puzzles) {
            if (p == solve.puzzle) break
        }
    }

    /** Stores a solve of the manual or camera input in the input-solve history, off the main thread. */
    fun saveScrambleSolve(solve: ScrambleSolve) = Coroutines.io {
        // The id is passed as 0 and the size as text. The boolean is true only when the solve's
        // input equals INPUT_TYPE_MANUAL.
        timerRepository.addSolve(SolveInput(0, solve.state, solve.solution, solve.size.toString(),
            solve.input == ScrambleSolve.INPUT_TYPE_MANUAL, solve.createdAt))
    }

    /**
     * Delegates to saveScrambleSolve, so both names store the same record.
     */
    fun addSolve(solve: ScrambleSolve) = saveScrambleSolve(solve)

    suspend fun updatePuzzleStatus(type: PuzzleType) {
        puzzleStatusRepository.setPuzzleUnlocked(type)
    }

    suspend fun unlockAllPuzzles() {
        puzzleStatusRepository.unlockAllPuzzles()
        // The flag is set only after the repository call returns, so it stays false if
        // unlockAllPuzzles throws.
        initialized = true
    }

    /** Puts the animation speed back to its default, 1000 (the value resetSettingsToDefaultValue writes). */
    suspend fun resetAnimationSpeed() = setSpeed(1000)

    suspend fun updateAppFields(vararg fields: AppStatusField) {
        // The spread copies the vararg into a new array; calling with no fields passes an empty
        // array.
        appStatusRepository.updateStatus(arrayOf(*fields))
    }
}
