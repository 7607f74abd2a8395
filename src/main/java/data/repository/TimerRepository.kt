package data.repository

import android.util.Log
import app.entity.SectionEntity
import app.entity.SolveEntity
import app.entity.SolveInput
import app.entity.User
import com.taltator.ixrotia.data.db.AppDatabase
import kotlinx.coroutines.flow.Flow

class TimerRepository(
    private val database: AppDatabase,
) {
    companion object {
        private const val TAG = "TimersRepository"
    }

    /**
     * Returns SolveInput rows from their own DAO, not SolveEntity rows.
     */
    fun getAllSolves(): List<SolveInput> = database.getSolveInputDao().getAllSolves()

    /**
     * Solve rows are read and written through the settings DAO. Users and per-section solve counts
     * go through the stats DAO.
     */
    fun getSolvesBySession(sessionId: Int): List<SolveEntity> =
        database.getSettingsDao().getSolvesBySession(sessionId)

    fun observeSolves(sectionId: Int): Flow<List<SolveEntity>> =
        database.getSettingsDao().observeSolves(sectionId)

    fun observeSections(): Flow<List<SectionEntity>> = database.getSectionDao().observeSections()

    fun observeAllSections(): Flow<List<SectionEntity>> =
        database.getSectionDao().observeAllSections()

    fun getSectionsByFlag(isTimerSection: Boolean): List<SectionEntity> =
        database.getSectionDao().getSectionsByFlag(isTimerSection)

    /**
     * The DAO takes the flag before the name, so the arguments are passed in swapped order.
     */
    fun getSectionsByName(name: String, isTimerSection: Boolean): List<SectionEntity> =
        database.getSectionDao().getSectionsByName(isTimerSection, name)

    /**
     * Runs the same DAO query as getSectionsByFlag.
     */
    fun getAllSections(isTimerSection: Boolean): List<SectionEntity> =
        database.getSectionDao().getSectionsByFlag(isTimerSection)

    fun getSectionById(id: Int): SectionEntity? =
        database.getSectionDao().getSectionById(id)

    fun getSectionByCreatedAt(createdAt: Long): SectionEntity? =
        database.getSectionDao().getSectionByCreatedAt(createdAt)

    fun insertSolve(solve: SolveEntity): Long = database.getSettingsDao().insertSolve(solve)

    fun insertSection(section: SectionEntity): Long = database.getSectionDao().insertSection(section)

    fun updateSection(section: SectionEntity): Int = database.getSectionDao().updateSection(section)

    fun insertUser(user: User): Long = database.getStatsDao().insertUser(user)

    /** Deletes the solves of a section, and the section itself when the count check passes; returns the log call's result or 0. */
    suspend fun deleteSection(sectionId: Int): Int {
        database.getSettingsDao().deleteSolvesBySection(sectionId)
        return if (database.getStatsDao().countSolvesBySection(sectionId) > 0) {
            val rowsAffected = database.getSectionDao().deleteSection(sectionId)
            Log.d(TAG, "deleteSection: Section Deleted = $rowsAffected")
        } else {
            0
        }
    }

    fun deleteSolvesBySection(sectionId: Int): Int =
        database.getSettingsDao().deleteSolvesBySection(sectionId)

    fun insertSolveInput(inputSolve: SolveInput) {
        database.getSolveInputDao().insertSolveInput(inputSolve)
    }

    fun getUserBySession(sessionId: Int): User? =
        database.getStatsDao().getUserBySession(sessionId)

    fun observeUsers(sectionId: Int): Flow<List<User>> = database.getStatsDao().observeUsers(sectionId)

    fun getAllUsers(): List<User> = database.getStatsDao().getAllUsers()
}
