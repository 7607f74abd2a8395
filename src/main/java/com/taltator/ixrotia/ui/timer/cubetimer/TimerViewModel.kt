package com.taltator.ixrotia.ui.timer.cubetimer

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import com.taltator.ixrotia.ui.AppBaseViewModel
import app.entity.SectionEntity
import app.entity.SolveEntity
import app.entity.User
import filter.SessionFilter
import data.repository.SettingsRepository
import data.repository.TimerRepository
import timeinput.TimeInputState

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

    private val usersLiveData: LiveData<List<User>> by lazy {
        timersRepository.getAllUsers().asLiveData()
    }

    fun saveSolve(solve: SolveEntity) = timersRepository.insertSolve(solve)


    fun saveSection(section: SectionEntity) = timersRepository.insertSection(section)
    fun saveUser(user: User) = timersRepository.insertUser(user)

    suspend fun syncData() {
        // Syncing here only lowers the solve counter in settings; no timer data is touched.
        settingsRepository.decrementSolves()
    }

    suspend fun countSolvesSuspend(sectionId: Int): Int {
        return timersRepository.countSolves(sectionId)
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
    suspend fun removeSection(sectionId: Int) {
        // Despite the name, this only stores the section as the one-to-one timer selection and
        // deletes nothing.
        settingsRepository.setSelectedOneToOneTimerSection(sectionId)
    }

    suspend fun unlinkSection(sectionId: Int) {
        // Despite the name, this stores the section as the selected timer section.
        settingsRepository.setSelectedTimerSection(sectionId)
    }

    fun getSectionSolveCount(section: SectionEntity): Int =
        timersRepository.getSectionSolveCount(section)

    /**
     * True only when the timer input passes the base form check.
     */
    fun hasTimerState(): Boolean = isFormValid(timerState)

    fun hasSectionState(): Boolean = isFormValid(sectionName)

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
