/*
 * Shows one timer session's summary, stats and solve history, and lets the user switch to another
 * session or create a new one. bindUi loads the session list off the main thread, then observes
 * the settings state; each emission resolves the selected section, loads its user, and
 * refreshSolves rebuilds the list on the main thread. The fields sections, currentSection and
 * currentUser are shared between these IO and main coroutines and the dialog callbacks. The
 * spinner and the create dialog read sections with !!, so they depend on bindUi's load having
 * finished.
 */
package com.taltator.ixrotia.ui.timer.cubetimer.viewsession

import android.annotation.SuppressLint
import android.app.Dialog
import app.ixrotia.ui.PremiumBridge
import app.databinding.TimerInputBinding
import app.databinding.ToolbarContentBinding
import app.entity.SectionEntity
import app.entity.User
import app.timer.TimerViewModelFactory
import com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel
import app.util.Coroutines
import app.util.gone
import app.util.visible
import com.taltator.ixrotia.LayoutResIds
import com.taltator.ixrotia.StringResIds
import com.taltator.ixrotia.data.model.SessionSolve
import com.taltator.ixrotia.ui.AppBaseFragment
import com.taltator.ixrotia.ui.Screen
import com.taltator.ixrotia.ui.ScreenConfig
import com.taltator.ixrotia.ui.timer.cubetimer.TimerFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import validation.FieldErrorView
import kotlinx.coroutines.delay
import org.kodein.di.generic.instance

/**
 * View session fragment containing session summary and solve history.
 */
class ViewSessionFragment : AppBaseFragment<ToolbarContentBinding, TimerViewModel>(
    ScreenConfig.Builder<TimerViewModel>()
        .setLayoutResId(LayoutResIds.VIEW_SESSION)
        .setViewModelClass(TimerViewModel::class.java)
        .setFullScreen(false)
        .setScreen(Screen.ViewSession)
        .build()
) {

    /**
     * Holds the native ad subscription from loadAd and is disposed in onDestroy.
     */
    private val disposables = CompositeDisposable()
    override val factory: TimerViewModelFactory by instance()

    /**
     * Null until the create dialog has been shown; index 0 is the session name field, which gets
     * the duplicate-name error.
     */
    private var errorViews: List<FieldErrorView>? = null
    /**
     * Loaded once in bindUi and not reloaded after a new session is saved.
     */
    private var sections: List<SectionEntity>? = null
    /**
     * Set by the settings observer, the spinner choice or a newly created session; refreshSolves
     * requires it to be non-null.
     */
    private var currentSection: SectionEntity? = null
    private var currentUser: User? = null

    override fun bindUi(binding: ToolbarContentBinding) {

        binding.setViewModel(viewModel)

        // The observer is registered only after sections is loaded, because every emission
        // dereferences sections.
        Coroutines.io {
            sections = viewModel.getSessions()
            Coroutines.main {
                try {
                    viewModel.settingsState.observe(viewLifecycleOwner) {
                        it?.let {
                            // With a single session there is nothing to switch to, so the change
                            // button is hidden.
                            if (sections!!.size == 1) {
                                Coroutines.main {
                                    binding.btnChangeSession.gone()
                                }
                            }
                            // The section is matched by id against the selected timer section;
                            // with no match currentSection becomes null and nothing is refreshed.
                            currentSection =
                                sections!!.find { section -> section.id == it.selectedTimerSection }
                            // The user lookup and refreshSolves run on IO because refreshSolves
                            // queries solves synchronously before switching to main.
                            Coroutines.io {
                                if (currentSection != null) {
                                    currentUser = viewModel.getSessionUser(currentSection!!.id)

                                    refreshSolves()
                                }
                            }
                        }
                    }
                } catch (ignore: Exception) {
                }
            }
        }

        binding.subtitleText.setOnClickListener {
            showCreateSessionDialog()
        }

        binding.btnChangeSession.setOnClickListener {
            try {

                // Each label joins name and size, so a section "Main" of size "3x3x3" becomes
                // "Main( 3x3x3 )".
                val sessionNames = sections!!.map { section -> "${section.name}( ${section.size} )" }

                // With no current section an empty string is passed as the preselected item.
                val selectedItem =
                    currentSection?.let { section -> "${section.name}( ${section.size} )" } ?: ""
                showSpinnerItems(
                    sessionNames,
                    selectedItem,
                    getString(StringResIds.SELECT_SESSION)
                ) { sessionName ->
                    currentSection = sections!!.find { section ->
                        section.name == sessionName.substringBefore("(") &&
                                section.size == sessionName.substringAfter("( ").removeSuffix(" )")
                    }

                    // The choice is saved as the selected session, and solves are reloaded 200 ms
                    // later.
                    Coroutines.io {
                        if (currentSection != null) {
                            viewModel.setSelectedTimerSession(currentSection!!.id)
                            delay(200)
                            refreshSolves()
                        }
                    }
                }
            } catch (ignore: Exception) {
            }

        }

        loadAd()
    }

    /**
     * Must run off the main thread with currentSection set, as both callers ensure; the UI work is
     * posted to main.
     */
    private fun refreshSolves() {
        val solves = viewModel.getSolves(currentSection!!.id)

        Coroutines.main {

            binding.setSummary(currentSection)

            binding.setStats(currentUser)

            // An empty solve list hides the list and shows the no-solves text instead.
            if (solves.isNotEmpty()) {
                binding.rvSolves.visible()
                binding.tvNoSolvesDone.gone()

                // Six summary rows come first, in a fixed order: Best, Worst, Average, Mo3, Ao5
                // and Ao12, each formatted like a single solve time.
                val sessionSolves = mutableListOf<SessionSolve>()
                sessionSolves.add(
                    SessionSolve(
                        "Best", formatSolveTime(
                            TimerFragment.getBestSolve(
                                solves
                            )
                        )
                    )
                )
                sessionSolves.add(
                    SessionSolve(
                        "Worst", formatSolveTime(
                            TimerFragment.getWorstSolveTime(
                                solves
                            )
                        )
                    )
                )
                sessionSolves.add(
                    SessionSolve(
                        "Average", formatSolveTime(
                            TimerFragment.computeMean(
                                solves
                            )
                        )
                    )
                )
                sessionSolves.add(
                    SessionSolve(
                        "Mo3", formatSolveTime(
                            TimerFragment.computeMo3(
                                solves
                            )
                        )
                    )
                )
                sessionSolves.add(
                    SessionSolve(
                        "Ao5", formatSolveTime(
                            TimerFragment.computeAo5(
                                solves
                            )
                        )
                    )
                )
                sessionSolves.add(
                    SessionSolve(
                        "Ao12", formatSolveTime(
                            TimerFragment.computeAo12(
                                solves
                            )
                        )
                    )
                )

                // newest solves first
                val sortedSolves = solves.sortedByDescending { it.createdAt }

                // Rows are numbered down from the count, so with 3 solves the newest is labelled
                // "3" and the oldest "1".
                for (i in solves.indices) {
                    sessionSolves.add(
                        SessionSolve(
                            (solves.size - i).toString(),
                            formatSolveTime(sortedSolves[i].time)
                        )
                    )
                }

                // A new adapter replaces the old one on each refresh.
                binding.rvSolves.adapter =
                    SessionSolvesAdapter(sessionSolves)
            } else {
                binding.rvSolves.gone()
                binding.tvNoSolvesDone.visible()
            }
        }
    }

    // Formats a time in seconds as "ss.cc " or "mm:ss.cc "; returns the input unchanged if it can't be parsed.
    private fun formatSolveTime(solve: String): String {
        try {
            // Truncation keeps whole seconds, so "75.4" gives 75, which splits into 1 minute and
            // 15 seconds.
            val seconds = (solve.toFloat()).toInt()
            val minutes = seconds / 60
            val remainingSeconds = seconds - minutes * 60
            // Hundredths come from the text after the dot, padded right and cut to two digits:
            // "75.4" gives "40", "75.456" gives "45", and a value without a dot gives "00".
            val milliseconds = solve.substringAfter(".", "0").padEnd(2, '0').take(2).toInt()
            // Under one minute the minutes field is dropped, so "9.05" becomes "09.05 " and "9.5"
            // "09.50 ". Each field is padded to two digits by printing tens and units separately.
            if (minutes == 0) {
                return "${remainingSeconds / 10}${remainingSeconds % 10}.${(milliseconds / 10) % 10}${milliseconds % 10} "
            }
            // With the example above, "75.4" becomes "01:15.40 ".
            return "${minutes / 10}${minutes % 10}:${remainingSeconds / 10}${remainingSeconds % 10}.${(milliseconds / 10) % 10}${milliseconds % 10} "
        } catch (ignore: Exception) {
        }
        return solve
    }

    /**
     * Returns the create dialog's field error views, or null before that dialog is opened.
     */
    override fun getErrorViews(): List<FieldErrorView>? = errorViews

    /**
     * On success the header's content is replaced by the ad view; on error the header is only
     * cleared. Exceptions thrown while subscribing are logged.
     */
    private fun loadAd() {
        try {
            disposables.add(
                PremiumBridge.loadNativeAd(requireContext(), LayoutResIds.NATIVE_AD_LAYOUT)
                    .subscribe({ nativeAd ->
                        binding.headerLayout.removeAllViews()
                        nativeAd.adView.view.let { adView ->
                            binding.headerLayout.addView(adView)
                        }
                    }, { throwable ->
                        binding.headerLayout.removeAllViews()
                    })
            )
        } catch (ignore: Exception) {
            Timber.d(ignore)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showCreateSessionDialog() {
        // The size defaults to "3x3x3" until a value is picked; the size picker always opens with
        // "3x3x3" preselected, whatever was chosen before.
        showCustomDialog(LayoutResIds.CREATE_SESSION_DIALOG, false) { dialogBinding: TimerInputBinding, dialog: Dialog ->
            var size = "3x3x3"
            dialogBinding.setViewModel(viewModel)
            // The action button dismisses the dialog without saving.
            dialogBinding.actionButton.setOnClickListener { dialog.dismiss() }
            dialogBinding.titleText.setOnClickListener {
                showCubeSizeSelectionDialog(sizeSelected = "3x3x3") { value ->
                    dialogBinding.titleText.text = "${getString(StringResIds.SIZE_LABEL)}( $value )"
                    size = value
                }
            }

            errorViews = listOf(
                FieldErrorView(
                    dialogBinding.sectionNameTextInputLayout,
                    dialogBinding.sectionNameEditText,
                    100
                ),
                FieldErrorView(
                    dialogBinding.TextInputLayout,
                    dialogBinding.userNameEditText,
                    101
                )
            )

            // A save validates the input, rejects a name already in sections, saves the section
            // and then its user, selects the new session and navigates up.
            dialogBinding.progressButton.setOnClickListener {

                Coroutines.io {
                    viewModel.getUsers()
                    if (viewModel.validate(viewModel.sectionName)) {

                        // The duplicate check compares names exactly against the list loaded in
                        // bindUi.
                        val sessionAlreadyExists = sections!!.find { section -> section.name == viewModel.sectionName.sectionName }
                        if (sessionAlreadyExists != null) {
                            Coroutines.main{
                                // The error is shown on the main thread, and the coroutine returns
                                // without saving anything.
                                errorViews!![0].showError("Session name already taken")
                            }
                            return@io
                        }


                        // The section is saved first because its returned id, converted to Int,
                        // links the new user to it.
                        val sessionId = viewModel.saveSection(
                            SectionEntity(
                                isTimerSection = true,
                                size = size,
                                createdAt = System.currentTimeMillis(),
                                name = viewModel.sectionName.sectionName!!
                            )
                        ).toInt()
                        viewModel.saveUser(
                            User(
                                name = viewModel.sectionName.userName!!,
                                createdAt = System.currentTimeMillis(),
                                sectionId = sessionId
                            )
                        )

                        // The user and section are read back by the new id so the fields hold the
                        // stored records.
                        currentUser = viewModel.getSessionUser(sessionId)
                        currentSection = viewModel.getSession(sessionId)

                        viewModel.setSelectedTimerSession(sessionId)

                        dialog.dismiss()

                        // Navigation is posted to the main thread because this block runs in an IO
                        // coroutine.
                        Coroutines.main {
                            navigateUp()
                        }
                    }
                }

            }
        }
    }

    /**
     * Disposing here ends the ad subscription when the fragment is destroyed, not when its view
     * is.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}
