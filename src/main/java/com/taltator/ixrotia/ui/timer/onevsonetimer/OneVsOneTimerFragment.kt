/*
 * Runs a two-player cube timer where each player times their own solve on one shared screen, and
 * rounds are tallied into a win score. Settings supply the selected section id, sectionsObserver
 * resolves it among non-timer sections, and usersObserver, once that section has exactly two
 * users, follows its solves, makes a scramble and resets both stopwatches. Touch handlers on the
 * top and bottom areas start and stop the stopwatches. Each finished player then picks DNF, OK or
 * +2, and the two picks are paired in currentSolve and saved as one SolveEntity per user. Every
 * solves emission re-splits rows by user, recounts wins and moves the trophy.
 */
package com.taltator.ixrotia.ui.timer.onevsonetimer

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltator.ixrotia.DimenResIds
import com.taltator.ixrotia.LayoutResIds
import com.taltator.ixrotia.MiscResources
import com.taltator.ixrotia.ResourceIds
import com.taltator.ixrotia.Settings
import com.taltator.ixrotia.StringResIds
import com.taltator.ixrotia.data.model.OneToOneSolve
import com.taltator.ixrotia.ui.Screen
import com.taltator.ixrotia.ui.ScreenConfig
import com.taltator.ixrotia.ui.customviews.SpeedCubeTimer
import com.taltator.ixrotia.ui.timer.BaseTimerFragment
import com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel
import app.cube.CubeSize
import app.databinding.CubeTimerBaseBinding
import app.databinding.ScrollStatsBinding
import app.databinding.TimeInputBinding
import app.entity.SectionEntity
import app.entity.SolveEntity
import app.entity.User
import app.ixrotia.ui.PremiumBridge
import app.ixrotia.ui.ScrambleGenerator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.generic.instance
import app.util.Coroutines
import app.util.gone
import app.util.invisible
import app.util.visible
import validation.FieldErrorView

/**
 * Configured as a full-screen screen whose instruction prompt is keyed by the field name
 * isOneVsOneInstructionShow; onClickDoNotShowAgain writes that choice through the view model.
 */
class OneVsOneTimerFragment : BaseTimerFragment<CubeTimerBaseBinding>(
    ScreenConfig.Builder<TimerViewModel>()
        .setLayoutResId(LayoutResIds.ONE_VS_ONE_TIMER)
        .setViewModelClass(TimerViewModel::class.java)
        .setFullScreen(true)
        .setInstructionMessageResId(StringResIds.ONE_VS_ONE_INSTRUCTION_INFO)
        .setInstructionFieldName("isOneVsOneInstructionShow")
        .setScreen(Screen.OneVsOneTimer)
        .build()
) {

    /**
     * Resolved by type from the Kodein container through the instance() delegate.
     */
    override val factory: TimerViewModel.Factory by instance()

    /**
     * Latest settings, written both by onSettingsChanged and by the settingsState observer.
     */
    private var settings: Settings? = null
    /**
     * The labels double as keys: onClickMenuItem matches these exact strings, so renaming one here
     * needs the same change there.
     */
    override fun getExtraMenuItems(): List<String> {
        return listOf("View Cube", "View Session", "Exit")
    }

    override fun onClickMenuItem(item: String) {
        when (item) {
            "View Cube" -> {
                // Shows the cube for the section's size with the scramble that
                // lateinitScrambleGeneratorForTimer stored in binding.timerSolve; both are forced
                // non-null, so a section and a scramble must already be loaded.
                showCube(currentSection!!.size,
                    binding.timerSolve!!)
            }

            "View Session" -> {
               showMoreStatsDialog()
            }

            "Exit" -> {
                // Same exit path that backCallback takes for the system back button.
                navigateBackAfterInterstitial()
            }
        }
    }

    companion object {}

    override fun onSettingsChanged(settings: Settings) {
        super.onSettingsChanged(settings)
        this.settings = settings
    }

    override fun onClickDoNotShowAgain() {
        // Stores, on the IO dispatcher, that the one-vs-one instruction isn't shown again.
        Coroutines.io {
            viewModel.setShowOneVsOne(false)
        }
    }

    /**
     * Non-timer sections from the last sections emission; it stays null until the first one
     * arrives, and the settings observer treats null as a reason to start observing.
     */
    override var sections: List<SectionEntity>? = null
    /**
     * Set by beginObserverCall when the bottom (player 0) and top (player 1) results are picked;
     * when both are true the round is over and both touch areas are re-enabled.
     */
    private var pendingFirst = false
    private var pendingSecond = false

    /**
     * Each player's solves in the selected section, ordered by createdAt so that equal indices are
     * the same round; null when the section has no solves.
     */
    private var solvesFirst: List<SolveEntity>? = null
    private var solvesSecond: List<SolveEntity>? = null
    /**
     * Holds exactly two users when set; index 0 receives player 0 results (bottom area,
     * playerAStopWatch) and index 1 receives player 1 results (top area, playerBStopWatch).
     */
    private var users: List<User>? = null

    /**
     * Holds the selected section id from settings, not a cube size; 0 makes the settings observer
     * open the creation form.
     */
    private var currentSize = 0

    // The first-use form is asked for once, not again on each settings change while it is open.
    private var sectionFormAsked = false

    override fun getErrorViews(): List<FieldErrorView>? {
        return inputErrorViews
    }

    private var inputErrorViews: List<FieldErrorView>? = null

    /**
     * True while that player's finger is down in the ready phase; the start rule on ACTION_UP also
     * needs the other player to be held down or their area disabled.
     */
    private var player1Active = false
    private var player2Active = false

    /**
     * Round in progress: created by the first result of a round and cleared after both rows are
     * saved.
     */
    private var currentSolve: OneToOneSolve? = null

    /**
     * Current sources for usersObserver and solvesObserver, kept so they can be detached when the
     * section changes.
     */
    private var usersLive: LiveData<List<User>>? = null
    private var solvesLive: LiveData<List<SolveEntity>>? = null

    /**
     * Enabled from creation, so back presses on this screen run navigateBackAfterInterstitial
     * instead of the default back handling.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateBackAfterInterstitial()
        }
    }

    override fun subscribeObservers() {
        super.subscribeObservers()
        viewModel.settingsState.observe(viewLifecycleOwner) { newSettings ->
            if (newSettings != null) {
                settings = newSettings
                currentSize = newSettings.selectedOneToOneTimerSection

                // Example: settings select id 5, the cached sections hold ids 3 and 5, and
                // currentSection is 3. Then none{id == 5} is false, so the branch runs, and
                // re-observing redelivers the list, from which extractSectionAndUser picks 5. A
                // null list also enters the branch, which is how the first observation starts.
                if (currentSize == 0) {
                    if (!sectionFormAsked) Coroutines.main {
                        generateCustomTimerSectionDialog()
                    }
                    sectionFormAsked = true
                } else if (currentSection?.id != currentSize && sections?.none { it.id == currentSize } != true) {
                    // Observing again hands the section list over again, read with the new
                    // selection; a list that doesn't hold it yet waits for Room's next one.
                    viewModel.sectionsLiveData.removeObserver(sectionsObserver)
                    viewModel.sectionsLiveData
                        .observe(viewLifecycleOwner, sectionsObserver)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun subscribeClickListeners() {
        super.subscribeClickListeners()
        // Top area example: both players hold, both areas turn green and both stopwatches reset.
        // Each release then starts that player's stopwatch because the other player is still
        // marked active. A later DOWN while playerBStopWatch runs stops it and opens the top
        // result buttons.
        binding.topUser.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // A running stopwatch means this touch ends the solve. The area is disabled,
                    // and a disabled view doesn't pass touches to its OnTouchListener, so this
                    // stopwatch can't restart until beginObserverCall re-enables both areas.
                    if (binding.playerBStopWatch.status == SpeedCubeTimer.TimerStatus.START) {
                        binding.playerBStopWatch.stop()
                        player1Active = false
                        binding.dnfContainerTop.visible()
                        binding.topUser.isEnabled = false
                        addTimeListeners()
                    } else {
                        player1Active = true
                        // Both players holding gives green on both areas and fresh stopwatches;
                        // one player holding alone only turns their area magenta.
                        if (player2Active) {
                            binding.topUser.setBackgroundColor(Color.GREEN)
                            binding.bottomUser.setBackgroundColor(Color.GREEN)
                            binding.playerBStopWatch.reset()
                            binding.playerAStopWatch.reset()
                        } else {
                            binding.topUser.setBackgroundColor(Color.MAGENTA)
                        }
                    }
                }

                MotionEvent.ACTION_UP -> {
                    // Starts only if this player was holding and the other is holding too, or the
                    // bottom area is disabled, as it is from its stop until both results are
                    // picked. A lone release clears the ready flag instead.
                    if ((player2Active || !binding.bottomUser.isEnabled) && player1Active) {
                        PremiumBridge.logEvent("pvp_timer")
                        binding.playerBStopWatch.start()
                    } else {
                        player1Active = false
                    }
                    // Every UP restores the area's normal background from MiscResources, whether
                    // or not the stopwatch started.
                    binding.topUser.setBackgroundColor(ContextCompat.getColor(
                        requireContext(), MiscResources.firstResourceId))
                }
            }
            // performClick keeps accessibility click handling in step with the custom touch logic,
            // and returning true consumes the event so that the UP follows the DOWN to this
            // listener.
            v.performClick()
            true
        }
        // Mirror of the top handler: the bottom area drives playerAStopWatch, player2Active and
        // the bottom result buttons, and its results are recorded as player 0.
        binding.bottomUser.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    if (binding.playerAStopWatch.status == SpeedCubeTimer.TimerStatus.START) {
                        binding.playerAStopWatch.stop()
                        player2Active = false
                        binding.dnfContainerBottom.visible()
                        binding.bottomUser.isEnabled = false
                        addTimeListeners()
                    } else {
                        player2Active = true
                        if (player1Active) {
                            binding.bottomUser.setBackgroundColor(Color.GREEN)
                            binding.topUser.setBackgroundColor(Color.GREEN)
                            binding.playerBStopWatch.reset()
                            binding.playerAStopWatch.reset()
                        } else {
                            binding.bottomUser.setBackgroundColor(Color.MAGENTA)
                        }
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if ((player1Active || !binding.topUser.isEnabled) && player2Active) {
                        binding.playerAStopWatch.start()
                    } else {
                        player2Active = false
                    }
                    binding.bottomUser.setBackgroundColor(ContextCompat.getColor(
                        requireContext(), MiscResources.firstResourceId))
                }
            }
            v.performClick()
            true
        }
    }

    /**
     * Binds the view model into the layout, sets the shared-axis transitions and registers
     * backCallback against the view lifecycle, so the callback is removed along with the view.
     */
    override fun bindUi(binding: CubeTimerBaseBinding) {
        binding.setTimerState(viewModel)
        setSharedAxisAnimationFromFragment()
        setSharedAxisAnimationToFragment()

        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
    }

    /**
     * Wires the result buttons of whichever container is visible; it runs each time a solve stops,
     * and setOnClickListener replaces the earlier listener rather than adding one. Top buttons
     * record player 1 from playerBStopWatch, and bottom buttons record player 0 from
     * playerAStopWatch.
     */
    private fun addTimeListeners() {
        if (binding.dnfContainerTop.visibility == View.VISIBLE) {
            binding.dnfContainerTop.findViewById<TextView>(ResourceIds.TOP_DNF)!!
                .setOnClickListener {
                    // DNF clears the stopwatch entirely and stores the literal "DNF", which
                    // evaluateWinner and the stats dialog test for by string equality.
                    binding.playerBStopWatch.resetAll()
                    generateTimeUpdateForSessionList(1, "DNF")
                }
            binding.dnfContainerTop.findViewById<TextView>(ResourceIds.TOP_OK)!!
                .setOnClickListener {
                    generateTimeUpdateForSessionList(1, binding.playerBStopWatch.getTime())
                }
            binding.dnfContainerTop.findViewById<TextView>(ResourceIds.TOP_PLUS_TWO)!!
                .setOnClickListener {
                    // +2 first updates the shown time, then records the value that includes the
                    // penalty.
                    binding.playerBStopWatch.showTimeWithPlus2()
                    generateTimeUpdateForSessionList(1, binding.playerBStopWatch.getTimeWithPlus2())
                }
        }
        if (binding.dnfContainerBottom.visibility == View.VISIBLE) {
            binding.dnfContainerBottom.findViewById<TextView>(ResourceIds.BOTTOM_DNF)!!
                .setOnClickListener {
                    binding.playerAStopWatch.resetAll()
                    generateTimeUpdateForSessionList(0, "DNF")
                }
            binding.dnfContainerBottom.findViewById<TextView>(ResourceIds.BOTTOM_OK)!!
                .setOnClickListener {
                    generateTimeUpdateForSessionList(0, binding.playerAStopWatch.getTime())
                }
            binding.dnfContainerBottom.findViewById<TextView>(ResourceIds.BOTTOM_PLUS_TWO)!!
                .setOnClickListener {
                    binding.playerAStopWatch.showTimeWithPlus2()
                    generateTimeUpdateForSessionList(0, binding.playerAStopWatch.getTimeWithPlus2())
                }
        }
    }

    // Player 0 records into player1Time, player 1 into player2Time; a round is saved once both are set
    private fun generateTimeUpdateForSessionList(player: Int, time: String) {
        // Example: the bottom player picks OK with time T, so currentSolve becomes ("", T, "");
        // later the top player picks +2 with U, which fills player2Time and saves T for users[0]
        // and U for users[1]. The second call of a round triggers the save, whichever slot it
        // fills.
        if (currentSolve == null) {
            currentSolve = OneToOneSolve("",
                if (player == 0) time else "",
                if (player != 1) "" else time)
        } else {
            if (player == 0) {
                currentSolve!!.player1Time = time
            } else if (player == 1) {
                currentSolve!!.player2Time = time
            } else {
                beginObserverCall(player)
                return
            }
            // Both rows are written on IO; currentSolve is cleared there only after both saves
            // return, and an exception is swallowed, which leaves currentSolve in place.
            Coroutines.io {
                try {
                    // createdAt orders the rows within each player's list, which is how
                    // solvesObserver pairs round i of both players.
                    viewModel.saveSolve(SolveEntity(sectionId = currentSection!!.id,
                        userId = users!![0].id,
                        time = currentSolve!!.player1Time,
                        createdAt = System.currentTimeMillis()))
                    viewModel.saveSolve(SolveEntity(sectionId = currentSection!!.id,
                        userId = users!![1].id,
                        time = currentSolve!!.player2Time,
                        createdAt = System.currentTimeMillis()))
                    currentSolve = null
                } catch (_: Exception) {
                }
            }
        }
        // Runs for every result, including the first of a round, so each side's container is
        // hidden as soon as that side has picked.
        beginObserverCall(player)

    }

    /**
     * Runs on the main dispatcher because it touches views; the pending flags gate the
     * re-enabling, so the next round starts only after both players have picked a result.
     */
    private fun beginObserverCall(player: Int) {
        Coroutines.main {
            if (player == 0) {
                pendingFirst = true
                binding.dnfContainerBottom.gone()
            } else if (player == 1) {
                pendingSecond = true
                binding.dnfContainerTop.gone()
            }
            if (pendingFirst && pendingSecond) {
                pendingFirst = false
                pendingSecond = false
                binding.topUser.isEnabled = true
                binding.bottomUser.isEnabled = true
            }
        }
    }

    /**
     * Falls back to the first section when the selected id isn't in the list and writes that id
     * back to settings; the resulting settings emission then matches currentSection, so sections
     * aren't observed again. An empty list opens the creation form instead.
     */
    private fun extractSectionAndUser(sections: List<SectionEntity>) {
        if (sections.isNotEmpty()) {

            currentSection = sections.firstOrNull { it.id == currentSize }

            if (currentSection == null) {
                currentSection = sections[0]
                Coroutines.io {
                    viewModel.setSelectedOneToOneTimerSection(currentSection!!.id)
                }
            }

            observeUsers()
        } else {
            generateCustomTimerSectionDialog()
        }
    }

    // Observes the users of the current section
    private fun observeUsers() {
        // Exceptions are swallowed; the old observers are removed before the new lookup, so a
        // failed lookup leaves nothing attached.
        Coroutines.main {
            try {
                if (currentSection != null) {
                    // The previous section's lists are no longer followed.
                    usersLive?.removeObserver(usersObserver)
                    solvesLive?.removeObserver(solvesObserver)
                    usersLive = viewModel.getUsersLiveData(currentSection!!.id)
                    usersLive!!.observe(viewLifecycleOwner, usersObserver)
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Detaches the sections, users and solves observers on the main dispatcher, where LiveData
     * requires removeObserver to run.
     */
    private fun removeUserObserver() {
        Coroutines.main {
            viewModel.sectionsLiveData.removeObserver(sectionsObserver)
            usersLive?.removeObserver(usersObserver)
            solvesLive?.removeObserver(solvesObserver)
        }
    }

    /**
     * Stores the scramble in binding.timerSolve, which the View Cube menu item passes to showCube;
     * currentSection must be set.
     */
    private fun lateinitScrambleGeneratorForTimer() {
        binding.timerSolve = ScrambleGenerator.createScramble(currentSection!!.size,
            CubeSize.getDefaultScrambleLengthFor(currentSection!!.size),
            scrambleSizeForDisplay())
    }

    /**
     * Maps the section's size text to a number passed to createScramble. The number falls by 2 per
     * cube order, from 24 for 2x2x2 to 14 for 7x7x7, and any other size also gets 14.
     */
    private fun scrambleSizeForDisplay(): Int {
        return when (currentSection!!.size) {
            CubeSize.REGULAR_2X2X2.displayText -> 24
            CubeSize.REGULAR_3X3X3.displayText -> 22
            CubeSize.REGULAR_4X4X4.displayText -> 20
            CubeSize.REGULAR_5X5X5.displayText -> 18
            CubeSize.REGULAR_6X6X6.displayText -> 16
            CubeSize.REGULAR_7X7X7.displayText -> 14
            else -> 14
        }
    }

    /**
     * Remembers the source in solvesLive so observeUsers can detach it when the section changes.
     */
    private fun observeSolves() {
        val liveData = viewModel.getSolvesLiveData(currentSection!!.id)
        solvesLive = liveData
        liveData.observe(viewLifecycleOwner, solvesObserver)
    }

    /**
     * Both trophies are hidden first; then 0 shows imvTrophy and 1 shows imvTrophyEnd, while null
     * or any other value leaves both hidden.
     */
    private fun enableScrambleWithNullArguments(playerWinner: Int?) {
        Coroutines.main {
            binding.imvTrophy.gone()
            binding.imvTrophyEnd.gone()
            playerWinner?.let {
                when (it) {
                    0 -> binding.imvTrophy.visible()
                    1 -> binding.imvTrophyEnd.visible()
                    else -> {
                        binding.imvTrophy.gone()
                        binding.imvTrophyEnd.gone()
                    }
                }
            }
        }
    }

    /**
     * Drops timer sections, which keeps those the form creates with isTimerSection = false, then
     * resolves the selected one.
     */
    private val sectionsObserver = Observer<List<SectionEntity>> { sectionsToObserve ->
        sections = sectionsToObserve.filter { !it.isTimerSection }
        extractSectionAndUser(sections!!)
    }

    /**
     * Acts only on exactly two users; any other count sets users to null and leaves the timer
     * views as they were.
     */
    override val usersObserver: Observer<List<User>> = Observer { userNames ->
        if (userNames.isNotEmpty() && userNames.size == 2) {
            users = userNames
            binding.paler1.text = users!![0].name
            binding.paler2.text = users!![1].name
            binding.paler1.visible()
            binding.paler2.visible()
            // Solves are followed, a scramble is made, then startTimer shows the areas and resets
            // both stopwatches and the score to 0 - 0.
            observeSolves()
            lateinitScrambleGeneratorForTimer()
            startTimer()
        } else {
            users = null
        }
    }

    /**
     * Splits the rows by the two user ids; a thrown exception, for example while users is still
     * null, is swallowed and leaves the lists unchanged.
     */
    override val solvesObserver: Observer<List<SolveEntity>> = Observer { solves ->
        try {
            if (solves.isNotEmpty()) {
                solvesFirst = solves.filter { it.userId == users!![0].id }.sortedBy { it.createdAt }
                solvesSecond = solves.filter { it.userId == users!![1].id }.sortedBy { it.createdAt }
                evaluateWinner()
            } else {
                solvesFirst = null
                solvesSecond = null
            }
        } catch (_: Exception) {
        }
    }

    @SuppressLint("SetTextI18n")
    private fun evaluateWinner() {
        try {
            // Scoring needs both lists non-empty and of equal length. Between the two saveSolve
            // calls of a round the lengths can differ, and then the trophies are only cleared.
            if (solvesFirst!!.isEmpty() || solvesSecond!!.isEmpty() || solvesFirst!!.size != solvesSecond!!.size) {
                enableScrambleWithNullArguments(null)
            } else {
                val size = solvesFirst!!.size
                var player1Wins = 0
                var player2Wins = 0

                // Example: player 1 has 12.5, DNF, 10.0 and player 2 has 13.0, 11.2, 10.0. Round 1
                // goes to player 1, round 2 to player 2, and round 3 is equal and scores nothing,
                // giving 1 - 1 and no trophy. Two DNFs in a round also score nothing.
                for (i in 0 until size) {
                    val time1 = solvesFirst!![i].time
                    val time2 = solvesSecond!![i].time

                    if (time1 == "DNF" && time2 == "DNF") {
                        continue
                    }
                    if (time1 == "DNF" && time2 != "DNF") {
                        player2Wins++
                        continue
                    }
                    if (time2 == "DNF" && time1 != "DNF") {
                        player1Wins++
                        continue
                    }
                    // Any other time must parse as a Float; one that doesn't throws, and the catch
                    // below leaves the score text unchanged.
                    if (time1.toFloat() < time2.toFloat()) {
                        player1Wins++
                        continue
                    }
                    if (time2.toFloat() < time1.toFloat()) {
                        player2Wins++
                    }
                }

                // Each side's label shows its own wins first.
                binding.player1Wins.text = "$player1Wins - $player2Wins"
                binding.player2Wins.text = "$player2Wins - $player1Wins"

                if (player1Wins > player2Wins) {
                    enableScrambleWithNullArguments(0)
                } else if (player2Wins > player1Wins) {
                    enableScrambleWithNullArguments(1)
                } else {
                    enableScrambleWithNullArguments(null)
                }
                // A new scramble follows each scored round.
                lateinitScrambleGeneratorForTimer()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called from an IO coroutine; createdAt is taken at call time, and sectionId ties the user to
     * the section that getUsersLiveData reads.
     */
    private fun addUser(userName: String, section: SectionEntity) {
        val timeAdded = System.currentTimeMillis()
        viewModel.saveUser(User(sectionId = section.id, name = userName, createdAt = timeAdded))
    }

    @SuppressLint("SetTextI18n")
    private fun generateCustomTimerSectionDialog(sectionDialog: Dialog? = null) {
        // Returns early when the fragment isn't attached, since the dialog and the string lookups
        // need a context.
        if (!isAdded || context == null) return
        showCustomDialog(LayoutResIds.TIME_INPUT_OPPONENT, false) { binding: TimeInputBinding, dialog: Dialog ->
            binding.setViewModel(viewModel)
            try {
                // The label is the size string resource followed by the default size in
                // parentheses; if reading settings throws, the catch leaves the layout's own text.
                binding.timeTime.text =
                    "${context?.getString(StringResIds.CUBE_SIZE)}(${viewModel.settingsState.value!!.defaultSize})"
            } catch (_: Exception) {

            }

            // The size is read back from between the parentheses, so a label ending in "(X)" gives
            // X; with no "(" substringAfter returns the whole text. This local shadows the field
            // of the same name and is what the size picker updates.
            var currentSize = binding.timeTime.text.toString().substringAfter("(")
            currentSize = currentSize.removeSuffix(")")

            // Pairs each input's layout and edit text with its own code; the base class gets the
            // list through getErrorViews.
            inputErrorViews =
                listOf(FieldErrorView(binding.sectionNameTextInputLayout, binding.sectionNameEditText, 100),
                    FieldErrorView(binding.user1TextInputLayout, binding.player1NameEditText, 101),
                    FieldErrorView(binding.TextInputLayout, binding.player2NameEditText, 102))

            // Home closes this form and any parent sheet; opened without a parent, as on first
            // use, it leaves the screen. The typed names are cleared either way.
            binding.timeHome.setOnClickListener {
                dialog.dismiss()
                sectionDialog?.dismiss()
                if (sectionDialog == null) {
                    navigateUp()
                }
                clearTimerState()
            }
            binding.timeAcceptButton.setOnClickListener {
                try {
                    // Proceeds only when the view model reports timer state; the names are then
                    // read with !!, so each one must be set.
                    if (viewModel.hasTimerState()) {
                        // Captures the size at click time, so a later picker change can't alter
                        // what is saved.
                        val selectedSize = currentSize
                        Coroutines.io {
                            val names = with(viewModel.timerState) { listOf(name!!, firstPlayerName!!, secondPlayerName!!) }
                            // The creation timestamp is the only handle for the new section; the
                            // one-shot observer below waits for a section with that timeAdded,
                            // adds the two players to it, selects it, and then unregisters.
                            val timeAdded = createSection(selectedSize, names[0])
                            withContext(Dispatchers.Main) {
                                val sectionsLiveData = viewModel.sectionsLiveData
                                sectionsLiveData.observe(viewLifecycleOwner, object : Observer<List<SectionEntity>> {
                                    override fun onChanged(value: List<SectionEntity>) {
                                        val section = value.firstOrNull { it.createdAt == timeAdded } ?: return
                                        sectionsLiveData.removeObserver(this)
                                        // Room inserts off the main thread.
                                        Coroutines.io {
                                            addUser(names[1], section)
                                            addUser(names[2], section)
                                            viewModel.setSelectedOneToOneTimerSection(section.id)
                                        }
                                    }
                                })
                                // The dialogs close as soon as the observer is registered, before
                                // the new section has arrived.
                                dialog.dismiss()
                                sectionDialog?.dismiss()
                            }
                        }
                    }
                } catch (_: Exception) {

                }
            }

            // The picker receives the current size and updates both the local and the label.
            binding.timeTime.setOnClickListener {
                showCubeSizeSelectionDialog(true, currentSize) { size ->
                    currentSize = size
                    binding.timeTime.text = "${context?.getString(StringResIds.CUBE_SIZE)}($size)"
                }
            }
        }
    }

    private fun showMoreStatsDialog() {
        // Opens a bottom sheet whose views setupSectionDialog fills.
        showBottomSheetDialog(LayoutResIds.SCROLL_STATS, DimenResIds.SCROLL_BOTTOM, ::setupSectionDialog)
    }

    @SuppressLint("SetTextI18n")
    private fun setupSectionDialog(binding: ScrollStatsBinding, dialog: Dialog) {
        binding.firstOpponentSessionName.text = users!![0].name
        binding.secondOpponentSessionName.text = users!![1].name
        // Builds the rows on Dispatchers.Default and sets the adapter back on Main; nothing is set
        // when the first player has no solves.
        CoroutineScope(Dispatchers.Default).launch {
            if (!solvesFirst.isNullOrEmpty()) {
                val rows = ArrayList<OneToOneSolve>()
                val firstSolves: List<SolveEntity>
                val combinedList: List<SolveEntity>
                // Rounds are paired by index, so the longer list is cut to the shorter one's
                // length. Example: 5 rows against 4 keeps the first 4 of each, and Current shows
                // round 4.
                if (solvesFirst!!.size > solvesSecond!!.size) {
                    combinedList = solvesSecond!!
                    firstSolves = solvesFirst!!.subList(0, solvesSecond!!.size)
                } else if (solvesSecond!!.size > solvesFirst!!.size) {
                    firstSolves = solvesFirst!!
                    combinedList = solvesSecond!!.subList(0, solvesFirst!!.size)
                } else {
                    firstSolves = solvesFirst!!
                    combinedList =
                        solvesSecond!!
                }
                // current view
                rows.add(OneToOneSolve("Current",
                    BaseTimerFragment.formatTime(firstSolves[firstSolves.lastIndex].time),
                    BaseTimerFragment.formatTime(combinedList[combinedList.lastIndex].time)))
                // Best and Worst appear only with at least two rounds. Best is the lowest parsed
                // time, or "-" when every time is DNF; Worst is "DNF" if any round was a DNF, else
                // the highest time.
                if (firstSolves.size > 1) {
                    //best
                    val bestTimePlayer1: String =
                        firstSolves.filter { it.time != "DNF" }.sortedBy { it.time.toFloat() }
                            .getOrNull(0)?.time ?: "-"
                    val bestTimePlayer2: String =
                        combinedList.filter { it.time != "DNF" }.sortedBy { it.time.toFloat() }
                            .getOrNull(0)?.time ?: "-"
                    rows.add(OneToOneSolve("Best",
                        BaseTimerFragment.formatTime(bestTimePlayer1),
                        BaseTimerFragment.formatTime(bestTimePlayer2)))

                    //worst
                    val worstTimePlayer1: String =
                        if (firstSolves.any { item -> item.time == "DNF" }) "DNF" else firstSolves.filter { it.time != "DNF" }
                            .sortedByDescending { it.time.toFloat() }.getOrNull(0)?.time ?: "-"
                    val worstTimePlayer2: String =
                        if (combinedList.any { item -> item.time == "DNF" }) "DNF" else combinedList.filter { it.time != "DNF" }
                            .sortedByDescending { it.time.toFloat() }.getOrNull(0)?.time ?: "-"
                    rows.add(OneToOneSolve("Worst",
                        BaseTimerFragment.formatTime(worstTimePlayer1),
                        BaseTimerFragment.formatTime(worstTimePlayer2)))
                }

                // columns
                rows.add(OneToOneSolve("No", "Time", "Time"))

                // matchup per round
                for (i in firstSolves.indices) {
                    // Round numbers start at 1.
                    rows.add(OneToOneSolve((i + 1).toString(),
                        BaseTimerFragment.formatTime(firstSolves[i].time),
                        BaseTimerFragment.formatTime(combinedList[i].time)))
                }

                withContext(Dispatchers.Main) {
                    binding.rvTigDetailList.adapter = TimerSessionsListAdapter(rows)
                    binding.rvTigDetailList.layoutManager = LinearLayoutManager(requireContext())
                }
            }
        }

        binding.cubeSizeText.text = currentSection!!.size
        // The second lambda opens the creation form with this sheet as its parent, so closing or
        // accepting the form also dismisses the sheet.
        bindSectionViews(binding.root, dialog, {
            hideTimerViews()
        }) { generateCustomTimerSectionDialog(dialog) }
        dialog.setOnDismissListener {

        }
        binding.scrollStatsBack.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * invisible keeps the areas' space in the layout; startTimer makes them visible again.
     */
    private fun hideTimerViews() {
        binding.topUser.invisible()
        binding.bottomUser.invisible()
        binding.middleContainer.invisible()
    }

    /**
     * The returned timestamp is the only key the accept handler has for finding the new row,
     * matched against createdAt.
     */
    private fun createSection(selectedSize: String, name: String): Long {
        val timeAdded = System.currentTimeMillis()
        viewModel.createSectionsLive(SectionEntity(isTimerSection = false,
            size = selectedSize,
            createdAt = timeAdded,
            name = name))

        return timeAdded

    }

    /**
     * Shows the timer areas and starts from zero: both stopwatches cleared, trophies hidden, score
     * 0 - 0.
     */
    private fun startTimer() {
        binding.topUser.visible()
        binding.bottomUser.visible()
        binding.middleContainer.visible()
        binding.playerAStopWatch.resetAll()
        binding.playerBStopWatch.resetAll()
        enableScrambleWithNullArguments(null)
        binding.player1Wins.text = "0 - 0"
        binding.player2Wins.text = "0 - 0"
    }

    /**
     * Nulls the section and player names held in viewModel.timerState, the same fields the accept
     * handler reads.
     */
    private fun clearTimerState() {
        val timerState = viewModel.timerState
        timerState.name = null
        timerState.firstPlayerName = null
        timerState.secondPlayerName = null
    }

}
