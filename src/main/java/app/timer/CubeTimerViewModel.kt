/*
 * View model that forwards timing, session, solve and user queries to TimerRepository unchanged.
 * It stores the chosen timer session through SettingsRepository. filter starts as a default
 * SessionFilter and the same instance is reused afterwards.
 */
package app.timer

import app.entity.SectionEntity
import app.entity.SolveEntity
import app.entity.User
import app.filter.SessionFilter
import app.util.Coroutines
import com.taltator.ixrotia.ui.AppBaseViewModel
import data.repository.SettingsRepository
import data.repository.TimerRepository

class CubeTimerViewModel(
    private val timerRepository: TimerRepository,
    private val settingsRepository: SettingsRepository,
) : AppBaseViewModel(settingsRepository) {

    /**
     * Built on the first read of filter, not at construction, and kept for the life of the view
     * model.
     */
    val filter: SessionFilter by lazy { createDefaultFilter() }

    private fun createDefaultFilter(): SessionFilter {
        return SessionFilter()
    }

    fun getSolveTime(solve: SolveEntity) = timerRepository.solveTime(solve)
    fun getSessionTime(session: SectionEntity) = timerRepository.sessionTime(session)
    fun getUserTime(user: User) = timerRepository.userTime(user)

    fun getSession(id: Int) = timerRepository.findSession(id)
    fun getSolves(sessionId: Int) = timerRepository.getSolvesBySession(sessionId)

    /**
     * Declared non-null, so the repository must find a user for every session id passed here.
     */
    fun getSessionUser(sessionId: Int): User {
        return timerRepository.findSessionUser(sessionId)
    }

    fun getSessions(): List<SectionEntity> {
        return timerRepository.getSessions(true)
    }

    fun getUsers(): List<User> {
        return timerRepository.getUsers()
    }

    fun setSelectedTimerSession(newSessionId: Int) {
        // The setting write is handed to Coroutines.launchIo instead of running in this call.
        Coroutines.launchIo {
            settingsRepository.setSelectedTimerSection(newSessionId)
        }
    }
}
