package com.taltator.ixrotia.ui.dashboard

import com.taltator.ixrotia.AppStatus
import com.taltator.ixrotia.PuzzleStatus
import com.taltator.ixrotia.data.model.ScrambleSolve
import com.taltator.ixrotia.ui.AppBaseViewModel
import kotlinx.coroutines.flow.Flow
import model.PuzzleType
import repository.AppStatusField
import repository.AppStatusRepository
import repository.PuzzleStatusRepository
import data.repository.SettingsRepository

class DashboardViewModel(
    settingsRepository: SettingsRepository,
    private val puzzleStatusRepository: PuzzleStatusRepository,
    private val appStatusRepository: AppStatusRepository
) : AppBaseViewModel(settingsRepository) {

    companion object {

        private val CLASS_NAME: String = DashboardViewModel::class.java.simpleName
    }

    private val settings = settingsRepository

    private var initialized = false

    /**
     * The lazy delegate means each status flow is fetched from its repository once, on first
     * access, and the same Flow is returned on every later call.
     */
    private val puzzleStatus by lazy {
        puzzleStatusRepository.statusFlow()
    }

    private val appStatus by lazy {
        appStatusRepository.statusFlow()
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

    suspend fun updatePuzzleStatus(type: PuzzleType) {
        puzzleStatusRepository.update(type)
    }

    /**
     * initialized is set only after unlockAll finishes without throwing.
     */
    suspend fun unlockAllPuzzles() {
        puzzleStatusRepository.unlockAll()
        initialized = true
    }

    /**
     * The fields are passed through to the repository as a single vararg call.
     */
    suspend fun updateAppFields(vararg fields: AppStatusField) {
        appStatusRepository.update(*fields)
    }
}
