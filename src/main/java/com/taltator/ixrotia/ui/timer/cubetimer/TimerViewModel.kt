package com.taltator.ixrotia.ui.timer.cubetimer

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import com.taltator.ixrotia.ui.AppBaseViewModel
import app.entity.SectionEntity
import app.entity.SolveEntity
import app.entity.User
import app.filter.SessionFilter
import app.timer.TimeInputState
import app.util.Coroutines
import validation.FormValidator
import data.repository.SettingsRepository
import data.repository.TimerRepository

/**
 * ViewModel specific to the timer feature to store all commonly
 * required timer data
 */
class TimerViewModel constructor(
    private val settingsRepository: SettingsRepository,
    private val timersRepository: TimerRepository,
) : AppBaseViewModel(settingsRepository) {

    /**
     * Live data of the list of all [SectionEntity]
     */
    val sectionsLiveData: LiveData<List<SectionEntity>> by lazy {
        // Built on first access only; later reads share the same LiveData instead of starting a
        // new repository flow.
        timersRepository.getAllSections().asLiveData()
    }

    /**
     * Created lazily once per ViewModel, so state survives configuration changes.
     */
    val timerState: TimeInputState by lazy { TimeInputState() }

    val sectionName: SessionFilter by lazy { SessionFilter() }

    /** Start and stop of the solve being timed on the single-player timer. */
    val timerSession = TimerSession()

    class TimerSession {
        var startTime: Long? = null
        var stopTime: Long? = null
    }

    /** Every user of every section, read once (there is no live list of all users). */
    fun getUsers(): List<User> = timersRepository.getUsers()

    fun saveSolve(solve: SolveEntity) = timersRepository.insertSolve(solve)


    fun saveSection(section: SectionEntity) = timersRepository.insertSection(section)
    fun saveUser(user: User) = timersRepository.insertUser(user)

    suspend fun syncData() {
        // Syncing here only lowers the solve counter in settings; no timer data is touched.
        settingsRepository.decrementSolves()
    }

    /** Deletes the section with its users and solves; returns the section rows deleted. */
    suspend fun deleteSection(sectionId: Int): Int {
        return timersRepository.deleteSection(sectionId)
    }

    /**
     * Blocking variant of the count; callers on the main thread should use the suspend version.
     */
    fun getSolveCountSync(sectionId: Int): Int = timersRepository.countSolvesSync(sectionId)

    /**
     * Returns null when no section has exactly this creation time.
     */
    fun findSectionByCreatedAt(createdAt: Long): SectionEntity? {
        return timersRepository.getSectionByCreatedAt(createdAt)
    }

    fun getSections(
        isTimerSection: Boolean
    ): List<SectionEntity> = timersRepository.getSections(isTimerSection)

    /**
     * Fetch sections from the database by their name
     */
    fun getSectionsByName(
        isTimerSection: Boolean,
        name: String
    ): List<SectionEntity> = timersRepository.getSectionsByName(name, isTimerSection)

    fun getSolvesLiveData(sectionId: Int): LiveData<List<SolveEntity>> {
        return timersRepository.getSolves(sectionId).asLiveData()
    }

    fun getUsersLiveData(sectionId: Int): LiveData<List<User>> {
        return timersRepository.getUsers(sectionId).asLiveData()
    }

    /**
     * Sets a section to be the default section for the one to one timer
     */
    suspend fun setSelectedOneToOneTimerSection(sectionId: Int) {
        settingsRepository.setSelectedOneToOneTimerSection(sectionId)
    }

    suspend fun setSelectedTimerSection(sectionId: Int) {
        settingsRepository.setSelectedTimerSection(sectionId)
    }

    /** The cube timer's names for the same section work. */
    fun getSession(id: Int) = timersRepository.findSession(id)
    fun getSolves(sessionId: Int) = timersRepository.getSolvesBySession(sessionId)
    fun getSessionUser(sessionId: Int): User? = timersRepository.findSessionUser(sessionId)
    fun getSessions(): List<SectionEntity> = timersRepository.getSessions(true)

    fun setSelectedTimerSession(newSessionId: Int) {
        // The selected section is saved on an IO coroutine, so the call returns before the setting
        // is stored and readers may briefly see the old value.
        Coroutines.io {
            settingsRepository.setSelectedTimerSection(newSessionId)
        }
    }

    /**
     * Inserts a 1 vs 1 section; the 1 vs 1 screen selects it once its list holds it. Called off
     * the main thread.
     */
    fun createSectionsLive(section: SectionEntity) {
        timersRepository.insertSection(section)
    }

    /**
     * After a section's size change: the sections flow re-emits the updated row by itself, so
     * there is nothing more to refresh here.
     */
    fun updateSessionCubeSize(sectionId: Int) {}

    /** Stores the section again, with its changed size. */
    fun createSession(section: SectionEntity) = timersRepository.updateSection(section)

    fun getSectionSolveCount(section: SectionEntity): Int =
        timersRepository.getSectionSolveCount(section)

    /**
     * True only when the timer input passes the base form check.
     */
    fun hasTimerState(): Boolean = validate(timerState)

    fun hasSectionState(): Boolean = validate(sectionName)

    /**
     * Checks a form; when it fails, its errors go to the screen, which shows each on the error
     * view with the same code. Callable off the main thread.
     */
    fun validate(form: FormValidator): Boolean {
        val valid = form.validate(0)
        if (!valid) validationErrors.postValue(form.getErrors())
        return valid
    }

    /**
     * Factory to pass timerRepository and settingsRepository to TimerViewModel
     */
    class Factory(
        private val settingsRepository: SettingsRepository,
        private val timersRepository: TimerRepository,
    ) : ViewModelProvider.NewInstanceFactory() {
        // Always returns a TimerViewModel whatever class is requested; the unchecked cast fails
        // later if T is some other type.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TimerViewModel(
                settingsRepository,
                timersRepository,
            ) as T
        }
    }

    companion object
}
