/*
 * Puts the app database's section, solve, user and input-solve DAOs behind one class. Reads return
 * either plain lists or Flows for observing. Writes return whatever row id or count the DAO
 * reports. Deleting a section removes its solves and users first, then the section row itself.
 */
package data.repository

import android.util.Log
import app.entity.SectionEntity
import app.entity.SolveEntity
import app.entity.SolveInput
import app.entity.User
import com.taltator.ixrotia.data.db.AppDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The database is the only state, and each method passes straight through to one of its DAOs.
 */
class TimerRepository(
    private val database: AppDatabase,
) {
    companion object {
        /**
         * Log tag for the debug message in deleteSection.
         */
        private const val TAG = "TimersRepository"
    }

    /**
     * Reads input solves, which are kept apart from the section-bound SolveEntity rows.
     */
    fun getAllSolves(): List<SolveInput> = database.getInputSolveDao().getAllInputSolves()

    /**
     * Solve rows are read and written through the solve DAO, users through the user DAO.
     */
    fun getSolvesBySession(sessionId: Int): List<SolveEntity> =
        database.getSolveDao().getSolvesBySection(sessionId)

    /**
     * Flow version of getSolvesBySession for one section.
     */
    fun getSolves(sectionId: Int): Flow<List<SolveEntity>> =
        database.getSolveDao().getSolvesFlowBySection(sectionId)

    /**
     * Covers timer sections only, while getAllSections adds the others.
     */
    fun observeSections(): Flow<List<SectionEntity>> = database.getSectionDao().getTimerSectionsFlow()

    /** Timer sections first, then the one-to-one sections. */
    fun getAllSections(): Flow<List<SectionEntity>> =
        database.getSectionDao().getTimerSectionsFlow()
            .combine(database.getSectionDao().getNonTimerSectionsFlow()) { timer, others -> timer + others }

    /**
     * Runs the same query as getSessions.
     */
    fun getSections(isTimerSection: Boolean): List<SectionEntity> =
        database.getSectionDao().getSectionsByTimer(isTimerSection)

    /**
     * The DAO takes the flag before the name, the reverse of this method's parameter order.
     */
    fun getSectionsByName(name: String, isTimerSection: Boolean): List<SectionEntity> =
        database.getSectionDao().getSectionsByNameAndTimer(isTimerSection, name)

    /**
     * Runs the same DAO query as getSections.
     */
    fun getSessions(isTimerSection: Boolean): List<SectionEntity> =
        database.getSectionDao().getSectionsByTimer(isTimerSection)

    /**
     * Returns null when no section has this id.
     */
    fun findSession(id: Int): SectionEntity? =
        database.getSectionDao().getSection(id)

    /**
     * Returns null when no section has that createdAt value.
     */
    fun getSectionByCreatedAt(createdAt: Long): SectionEntity? =
        database.getSectionDao().getSectionByCreatedAt(createdAt)

    /**
     * Returns the DAO's Long result for the inserted row.
     */
    fun insertSolve(solve: SolveEntity): Long = database.getSolveDao().insertSolve(solve)

    fun insertSection(section: SectionEntity): Long = database.getSectionDao().insertSection(section)

    /**
     * Returns the DAO's Int result for the update.
     */
    fun updateSection(section: SectionEntity): Int = database.getSectionDao().updateSection(section)

    fun insertUser(user: User): Long = database.getUserDao().insertUser(user)

    /** Deletes the solves and users of a section, then the section; returns the section rows deleted. */
    suspend fun deleteSection(sectionId: Int): Int {
        // Child rows are deleted first, so no solves stay tied to a removed section.
        database.getSolveDao().deleteSolvesBySection(sectionId)
        database.getUserDao().deleteUsersBySection(sectionId)
        // Only this count is returned, and the solves and users removed above are not counted. A
        // missing section still returns 0 after its children are cleared.
        val rowsAffected = database.getSectionDao().deleteSectionById(sectionId)
        Log.d(TAG, "deleteSection: Section Deleted = $rowsAffected")
        return rowsAffected
    }

    /**
     * Clears a section's solves but keeps the section and its users.
     */
    fun deleteSolvesBySection(sectionId: Int): Int =
        database.getSolveDao().deleteSolvesBySection(sectionId)

    /**
     * Loads every solve row of the section and counts the list, so 40 solves means 40 entities are
     * loaded to return 40.
     */
    fun countSolvesSync(sectionId: Int): Int = getSolvesBySession(sectionId).size

    /**
     * Gives the same count, keyed by the section's id.
     */
    fun getSectionSolveCount(section: SectionEntity): Int = countSolvesSync(section.id)

    /**
     * Stores the row through the input-solve DAO, which getAllSolves reads back.
     */
    fun addSolve(inputSolve: SolveInput) {
        database.getInputSolveDao().insertInputSolve(inputSolve)
    }

    /**
     * Returns one user for the section, or null if the DAO finds none.
     */
    fun findSessionUser(sessionId: Int): User? =
        database.getUserDao().getUserBySection(sessionId)

    /**
     * Returns a Flow of one section's users, while the overload with no arguments reads all users
     * once.
     */
    fun getUsers(sectionId: Int): Flow<List<User>> = database.getUserDao().getUsersFlowBySection(sectionId)

    fun getUsers(): List<User> = database.getUserDao().getAllUsers()
}
