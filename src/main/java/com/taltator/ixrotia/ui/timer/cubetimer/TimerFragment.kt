/*
 * Runs the cube timer screen. A touch state machine on the SpeedCubeTimer starts and stops solves,
 * and a result dialog saves each solve as OK, +2 or DNF. Bottom sheets show a 3D scramble preview
 * and a solve history with rolling averages. Data arrives in a chain of LiveData: the section list
 * picks the current timer section, that section's users pick the current user, and the user starts
 * observation of the section's solves, whose updates refresh the ao5, ao12 and mo3 labels. Many
 * handlers use !! on currentSection, currentUser and settingsState, so they assume this chain has
 * already delivered values. The averages treat the literal time "DNF" as a failed solve and parse
 * every other time as a float.
 */
package com.taltator.ixrotia.ui.timer.cubetimer

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.ixrotia.ui.PremiumBridge
import com.taltator.ixrotia.DimenResIds
import com.taltator.ixrotia.LayoutResIds
import com.taltator.ixrotia.StringResIds
import com.taltator.ixrotia.data.model.Solve
import com.taltator.ixrotia.ui.Screen
import com.taltator.ixrotia.ui.ScreenConfig
import com.taltator.ixrotia.ui.customviews.SpeedCubeTimer
import com.taltator.ixrotia.ui.timer.BaseTimerFragment
import app.cube.CubeSize
import app.cube.RubiksCube
import app.databinding.CubeTimerFragmentBinding
import app.databinding.ButtonFrameBinding
import app.databinding.CubeTimerBinding2
import app.databinding.CubeTimerInputBinding
import app.databinding.StatsCardBinding
import app.databinding.SolveBaseBinding
import app.entity.SectionEntity
import app.entity.SolveEntity
import app.entity.User
import org.kodein.di.generic.instance
import app.util.Coroutines
import app.util.TextStyle
import app.util.gone
import app.util.roundFloat
import app.util.showToastFromFragment
import app.util.visible
import com.taltator.ixrotia.R
import validation.FieldErrorView

/**
 * The base screen gets its layout, view model class, screen id and instruction message from this
 * config; the flag for whether the instruction was shown is kept under the field name
 * "isCubeTimerInstructionShow".
 */
class TimerFragment : BaseTimerFragment<CubeTimerBinding2>(
    ScreenConfig.Builder<TimerViewModel>()
        .setLayoutResId(LayoutResIds.fragmentTimer)
        .setViewModelClass(TimerViewModel::class.java)
        .setFullScreen(false)
        .setInstructionMessageResId(StringResIds.cubeTimerInstruction)
        .setInstructionFieldName("isCubeTimerInstructionShow")
        .setScreen(Screen.Timer)
        .build()
) {

    /**
     * Set only when the create-section dialog opens, so the name-error callbacks below do nothing
     * before then.
     */
    private var errorViews: List<FieldErrorView>? = null

    override fun getErrorViews(): List<FieldErrorView>? = errorViews

    /**
     * Latest solve list from solvesObserver; the progress sheet builds its history from it and
     * shows no rows while it is still null.
     */
    private var solves: List<SolveEntity>? = null
    override var sections: List<SectionEntity>? = null
    private var currentUser: User? = null
    /**
     * The current LiveData instances are kept so their observer can be removed before a new source
     * is observed; otherwise an old section would keep delivering.
     */
    private var usersLiveData: LiveData<List<User>>? = null
    private var solvesLiveData: LiveData<List<SolveEntity>>? = null
    private var sectionsLiveData: LiveData<List<SectionEntity>>? = null

    override val factory: TimerViewModel.Factory by instance()
    /**
     * Size for a new section. Each opening of the create-section dialog resets it to the settings
     * default, and the size picker changes it.
     */
    private var cubeSize = "3x3x3"

    override val usersObserver = Observer<List<User>> { onUsersChanged(it) }
    override val solvesObserver = Observer<List<SolveEntity>> { onSolvesChanged(it) }
    /**
     * Registered on the same sectionsLiveData as sectionsObserver (see onCurrentSectionUpdate), so
     * once both are attached every emission runs both handlers.
     */
    private val selectedSectionObserver = Observer<List<SectionEntity>> { onSelectedSectionChanged(it) }
    private val sectionsObserver = Observer<List<SectionEntity>> { onSectionsChanged(it) }

    override fun bindUi(binding: CubeTimerBinding2) {
        binding.setViewModel(viewModel)
        setSharedAxisAnimationToFragment()
    }

    /**
     * The preference write runs on the IO dispatcher.
     */
    override fun onClickDoNotShowAgain() {
        Coroutines.io {
            viewModel.setShowCubeTimer(false)
        }
    }

    /**
     * Left empty, so this screen adds nothing when the base asks for the instruction at start.
     */
    override fun showInstructionOnStart() {}

    @SuppressLint("SetTextI18n")
    override fun subscribeClickListeners() {
        // Only the stop callback matters; it opens the result dialog.
        binding.timer.setStatusListener(object : SpeedCubeTimer.StatusListener {
            override fun onStart() {}
            override fun onStop() { onTimerStopped() }
        })
        binding.root.setOnTouchListener { view, event ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            when(event.actionMasked){
                MotionEvent.ACTION_UP -> {
                    when(binding.timer.status){
                        // Release while stopped: a colour other than white means the press armed
                        // the timer, so the timer turns white and starts.
                        SpeedCubeTimer.TimerStatus.STOP -> {
                            if(binding.timer.textColor != Color.WHITE) {
                                binding.timer.textColor = Color.WHITE
                                binding.timer.status = SpeedCubeTimer.TimerStatus.START
                            }
                        }
                        SpeedCubeTimer.TimerStatus.START -> binding.timer.status = SpeedCubeTimer.TimerStatus.STOP
                        // Release while ready: red (armed) or white starts the timer; any other
                        // colour resets it instead.
                        SpeedCubeTimer.TimerStatus.READY -> {
                            if(binding.timer.textColor == Color.RED || binding.timer.textColor == Color.WHITE) {
                                binding.timer.textColor = Color.WHITE
                                binding.timer.status = SpeedCubeTimer.TimerStatus.START
                            } else
                                binding.timer.reset()
                        }
                    }
                }
                // Press handling: a stopped timer is armed (red, READY), and a running timer is
                // stopped.
                MotionEvent.ACTION_DOWN -> {
                    val timer = binding.timer
                    when(timer.status){
                        SpeedCubeTimer.TimerStatus.STOP -> {
                            // A press on a stopped timer needs free solves left or premium;
                            // otherwise the purchase flow opens and the timer is not armed. The !!
                            // needs settings to be loaded already.
                            if(viewModel.settingsState.value!!.solvesRemaining <= 0 && !PremiumBridge.isPremium){
                                PremiumBridge.startPurchaseFlow(requireActivity(), "")
                                view.performClick()
                                return@setOnTouchListener true
                            }
                            Coroutines.main {
                                timer.textColor = Color.RED
                                timer.status = SpeedCubeTimer.TimerStatus.READY
                            }
                        }
                        // Stopping also shows the scramble and buttons again; the status
                        // listener's onStop then opens the result dialog.
                        SpeedCubeTimer.TimerStatus.START -> {
                            timer.stop()
                            Coroutines.main {
                                showUi()
                            }
                        }
                        else -> {}
                    }
                }
            }
            // performClick keeps click accessibility events firing, since the touch is consumed
            // here.
            view.performClick()
            return@setOnTouchListener true
        }
        binding.actionButton.setOnClickListener {
            showBottomSheetDialog(
                LayoutResIds.bottomSheetScramble,
                DimenResIds.bottomSheet
            ) { scrambleBinding: ButtonFrameBinding, dialog: Dialog ->
                val bottomsheetBinding = scrambleBinding
                // The preview cube is built from the current section's size and the scramble text
                // in timerState, so createTimerConfig must have run first.
                val size = CubeSize.fromDisplayText(currentSection!!.size)
                val cube = RubiksCube(requireContext(), binding.timerState!!.name, size, size.translateZ)
                bottomsheetBinding.frameEnd.addView(cube.view)

                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(true)
                dialog.show()

                bottomsheetBinding.actionButton.setOnClickListener { dialog.dismiss() }
            }
        }

        binding.progressButton.setOnClickListener {
            showBottomSheetDialog(
                LayoutResIds.bottomSheetProgress,
                DimenResIds.bottomSheet
            ) { progressBinding: CubeTimerFragmentBinding, dialog: Dialog ->
                val bottomsheetBinding = progressBinding
                bottomsheetBinding.setTimerState(viewModel)
                // Rows are built only once solves have arrived; before that the sheet opens empty.
                if (solves != null) {
                    val filteredSolves: MutableList<Solve> =
                        ArrayList()
                    // Highest id first, so index 0 is the latest solve and later indices are
                    // older.
                    val sortedSolves = solves!!.sortedByDescending { it.id }
                    val solveCount = sortedSolves.size
                    if (sortedSolves.isNotEmpty()) {
                        bottomsheetBinding.latestTime.text = BaseTimerFragment.formatTime(sortedSolves[0].time)

                        // With two or more solves, any DNF makes Worst "DNF". Best is the fastest
                        // numeric time, or "DNF" if every solve is a DNF. A numeric Worst is shown
                        // only with at least two numeric times and no DNF.
                        if (sortedSolves.size > 1) {
                            val nonDNFList = sortedSolves.filter { it.time != "DNF" }
                            if (nonDNFList.size != sortedSolves.size) {
                                bottomsheetBinding.worstTime.text = "DNF"
                            }
                            if(nonDNFList.isNotEmpty()){
                                // Sorting by float value, not by string, so "9.50" ranks faster
                                // than "10.20".
                                bottomsheetBinding.bestTime.text = BaseTimerFragment.formatTime(nonDNFList.sortedBy { it.time.toFloat() }[0].time)
                                if(nonDNFList.size > 1){
                                    // The DNF check reads the text set a few lines above in this
                                    // same binding, so a DNF Worst is not overwritten.
                                    if(bottomsheetBinding.worstTime.text != "DNF")
                                        bottomsheetBinding.worstTime.text =
                                            BaseTimerFragment.formatTime(nonDNFList.sortedByDescending { it.time.toFloat() }[0].time)
                                }
                            }else{
                                bottomsheetBinding.bestTime.text = "DNF"
                            }
                        } else {
                            // A single solve shows "-" for both best and worst.
                            bottomsheetBinding.bestTime.text = "-"
                            bottomsheetBinding.worstTime.text = "-"
                        }
                        bottomsheetBinding.tableLayoutBest?.visible()
                    } else {
                        bottomsheetBinding.tableLayoutBest?.gone()
                    }
                    // For each row, the windows start at that solve and reach into older solves.
                    // With 7 solves, row i=2 has an ao5 window of indices 2..6, but its 12-solve
                    // window is null, so that column shows "-".
                    for (i in sortedSolves.indices) {
                        val s: SolveEntity = sortedSolves[i]
                        val time = BaseTimerFragment.formatTime(s.time)
                        // Numbers rows from solveCount down to 1, so the latest solve gets the
                        // highest number.
                        val moveCount = (solveCount - i).toString()
                        val pb = averageOf5(
                            sliceAo5Solves(
                                sortedSolves,
                                i
                            )
                        )
                        val avg3 = averageOf12(
                            sliceAo12Solves(
                                sortedSolves,
                                i
                            )
                        )
                        val avg5 = meanOf3(
                            sliceMo3Solves(
                                sortedSolves,
                                i
                            )
                        )
                        filteredSolves.add(
                            Solve(
                                time,
                                moveCount,
                                avg5,
                                pb,
                                avg3
                            )
                        )
                    }

                    // Each row is inflated into the solves table, not attached by inflate, and
                    // then added explicitly.
                    for (solve: Solve in filteredSolves) {
                        val solveBaseBinding = DataBindingUtil.inflate<SolveBaseBinding>(
                            layoutInflater,
                            LayoutResIds.itemSolve,
                            bottomsheetBinding.tableLayoutSolves,
                            false
                        )
                        solveBaseBinding.setSolve(solve)
                        bottomsheetBinding.tableLayoutSolves.addView(solveBaseBinding.root)
                    }
                }

                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(true)
                dialog.show()
                val dialogView: View = bottomsheetBinding.root
                // The first callback rebuilds timerState (new scramble); the second opens the
                // create-section dialog with this sheet passed along.
                bindSectionViews(dialogView, dialog, {
                    binding.timerState = createTimerConfig()
                }, {
                    showSectionDialog(dialog)
                })

                bottomsheetBinding.closeButton.setOnClickListener { dialog.dismiss() }
            }
        }

    }

    @SuppressLint("SetTextI18n")
    private fun onTimerStopped() {
        // The chosen button saves the matching time on the IO dispatcher and closes the dialog; +2
        // and DNF update the timer display first.
        showCustomDialog(LayoutResIds.dialogSolveResult, false) { binding: StatsCardBinding, dialog: Dialog ->
            // valueOneText is OK, valueTwoText +2 and valueThreeText DNF (dialog_dnf).
            binding.valueTwoText.setOnClickListener {
                this@TimerFragment.binding.timer.showTimeWithPlus2()
                Coroutines.io {
                    saveSolve(this@TimerFragment.binding.timer.getTimeWithPlus2())
                    dialog.dismiss()
                }
            }
            binding.valueOneText.setOnClickListener {
                Coroutines.io {
                    saveSolve(this@TimerFragment.binding.timer.getTime())
                    dialog.dismiss()
                }
            }
            binding.valueThreeText.setOnClickListener {
                // DNF is marked before the time is saved, so the saved time is the DNF text.
                this@TimerFragment.binding.timer.showDnf()
                Coroutines.io {
                    saveSolve("DNF")
                    dialog.dismiss()
                }
            }
        }
        // A new scramble is generated as soon as the timer stops, while the result dialog is still
        // open.
        if (currentSection != null) {
            binding.timerState = createTimerConfig()
        }
    }

    /** Saves a solve of the current section's user, then lowers the free-solve count. */
    private suspend fun saveSolve(time: String) {
        // Needs both a selected section and a loaded user; before onUsersChanged has set a user,
        // the !! throws.
        viewModel.saveSolve(SolveEntity(sectionId = currentSection!!.id, userId = currentUser!!.id, time = time, createdAt = System.currentTimeMillis()))
        syncTimersCoroutine(this)
    }

    @SuppressLint("SetTextI18n")
    private fun showSectionDialog(sectionDialog: Dialog? = null) {
        try {
            showCustomDialog(LayoutResIds.dialogCreateSection, false) { binding: CubeTimerInputBinding, dialog: Dialog ->
                binding.setViewModel(viewModel)

                // getErrorViews hands these to the base screen. The first entry is the
                // section-name field, which the name-error callbacks use by index 0.
                errorViews = listOf(
                    FieldErrorView(binding.sectionNameTextInputLayout, binding.sectionNameEditText, 100),
                    FieldErrorView(binding.TextInputLayout, binding.userNameEditText, 101)
                )

                // Opens with the settings default size and not with the last size picked; the !!
                // needs settings to be loaded.
                cubeSize = viewModel.settingsState.value!!.defaultSize
                binding.titleText.text = "${getString(StringResIds.cubeSize)} ($cubeSize)"

                // Cancelling clears the timer session's times. When no timer section exists, it
                // also leaves the screen.
                binding.actionButton.setOnClickListener {
                    dialog.dismiss()
                    if(sections.isNullOrEmpty()) {
                        navigateUp()
                    }
                    clearTimerViewModel()
                }

                binding.titleText.setOnClickListener {
                    // The picker starts on the current size and writes the new choice back into
                    // the cubeSize field and the title.
                    showCubeSizeSelectionDialog(sizeSelected = cubeSize) { size ->
                        binding.titleText.text = "${getString(StringResIds.cubeSize)} ($size)"
                        this.cubeSize = size
                    }
                }

                binding.progressButton.setOnClickListener {
                    // Creation runs only when the view model reports section state. The work runs
                    // on IO, with this dialog and any calling dialog passed on.
                    if (viewModel.hasSectionState()) {
                        Coroutines.io {
                            createSectionCoroutine(this, binding, dialog, sectionDialog)
                        }
                    }
                }
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException while building the dialog is only logged, and the dialog is
            // not shown.
            e.printStackTrace()
        }
    }

    // What createSectionCoroutine reports back to this screen.
    fun sectionNameTakenCoroutine() {
        // Shows the error on the section-name field. If the dialog was never opened, errorViews is
        // null and nothing happens.
        errorViews?.get(0)?.showError("Section name already exists")
    }

    fun sectionAlreadyExistsCoroutine() {
        errorViews?.get(0)?.showError("Section name already exists")
    }

    fun getCubeSize() = cubeSize

    /**
     * Only sets the field; the scramble and observers are refreshed by other paths.
     */
    fun selectSection(section: SectionEntity) {
        currentSection = section
    }

    fun sectionCreatedCoroutine(section: SectionEntity, binding: CubeTimerInputBinding) {
        // Confirms creation, generates a scramble for the current section and reveals the timer
        // UI.
        showToastFromFragment(getString(R.string.section_created))
        refreshScramble()
        showUi()
    }

    fun clearTimerObservers() = clearTimerViewModel()

    /**
     * The base subscriptions are set up first, and then the section list is observed; its
     * emissions drive extractSectionAndUser.
     */
    override fun subscribeObservers() {
        super.subscribeObservers()
        sectionsLiveData = viewModel.sectionsLiveData
        sectionsLiveData!!.observe(viewLifecycleOwner, sectionsObserver)
    }

    private fun clearTimerViewModel() {
        // Clears the start and stop times on the view model's shared timer session.
        val timerSession = viewModel.timerSession
        timerSession.startTime = null
        timerSession.stopTime = null
    }

    private fun createTimerConfig(): TextStyle {
        val size = CubeSize.fromDisplayText(currentSection!!.size)
        // The when is used as an expression, so it must cover every CubeSize; adding a size needs
        // a branch here. Larger cubes get smaller scramble text, e.g. 5x5x5 uses 20.
        val textSize = when (size) {
            CubeSize.REGULAR_2X2X2, CubeSize.REGULAR_3X3X3 -> 24
            CubeSize.REGULAR_4X4X4 -> 22
            CubeSize.REGULAR_5X5X5 -> 20
            CubeSize.REGULAR_6X6X6, CubeSize.REGULAR_7X7X7 -> 18
        }
        // Each call generates a new random scramble, so every caller of createTimerConfig rerolls
        // it.
        return TextStyle(RubiksCube.generateScramble(size, size.defaultScrambleLength), textSize, -1)
    }

    /**
     * Does nothing until a section is selected, which keeps createTimerConfig's !! from throwing.
     */
    private fun refreshScramble() {
        if (currentSection != null) {
            binding.timerState = createTimerConfig()
        }
    }

    /**
     * Visibility changes are posted to the main dispatcher, so callers on IO may use this.
     */
    private fun showUi() {
        Coroutines.main {
            binding.tvScramble.visible()
            binding.bottomButtons.visible()
            binding.timer.visible()
        }
    }

    /**
     * Prefers the section whose id equals the saved timer section. Otherwise it falls back to the first section
     * and persists that choice, and the resulting saved-section update refreshes the screen. An
     * empty list opens the create-section dialog.
     */
    private fun extractSectionAndUser(sections: List<SectionEntity>) {
        if (sections.isNotEmpty()) {
            // A saved id that matches no timer section leaves currentSection null, which leads to
            // the fallback below.
            currentSection = sections.firstOrNull { it.id == viewModel.settingsState.value!!.selectedTimerSection }
            if (currentSection == null) {
                currentSection = sections[0]
                Coroutines.io {
                    viewModel.setSelectedTimerSection(currentSection!!.id)
                }
            } else {
                refreshScramble()
            }
            // Both branches go on to observe the users of the chosen section.
            observeUsers()
            return
        }
        showSectionDialog()
    }

    private fun observeUsers() {
        Coroutines.main {
            if (currentSection != null) {
                // The previous section's users source is dropped first, so onUsersChanged only
                // hears the current section.
                usersLiveData?.removeObserver(usersObserver)
                usersLiveData = viewModel.getUsersLiveData(currentSection!!.id)
                usersLiveData!!.observe(viewLifecycleOwner, usersObserver)
            }
        }
    }


    // Live data observers


    @SuppressLint("SetTextI18n")
    private fun onSolvesChanged(solvesToObserve: List<SolveEntity>) {
        solves = solvesToObserve
        // The labels are recomputed from the whole list on each emission; each average itself
        // picks the latest solves by id.
        binding.statusText.text = "ao5 : ${averageOf5(solvesToObserve)}"
        binding.timerText.text = "ao12 : ${averageOf12(solvesToObserve)}"
        binding.scrambleText.text = "mo3 : ${meanOf3(solvesToObserve)}"
    }

    private fun startToObserveSolves(n: Int) {
        Coroutines.main {
            // Re-pointing at the new section's solves, with the old observer removed first so rows
            // of different sections do not mix.
            solvesLiveData?.removeObserver(solvesObserver)
            solvesLiveData = viewModel.getSolvesLiveData(n)
            solvesLiveData?.observe(viewLifecycleOwner, solvesObserver)
        }
    }

    private fun onSectionsChanged(allSections: List<SectionEntity>){
        // The list holds the 1 vs 1 sections too; this screen keeps the timer sections.
        val sectionsToObserve = allSections.filter { it.isTimerSection }
        sections = sectionsToObserve


        // The filtered list is never null here; the !! only unwraps the nullable property.
        extractSectionAndUser(sections!!)
    }

    private fun onSelectedSectionChanged(allSections: List<SectionEntity>) {
        val sectionsToObserve = allSections.filter { it.isTimerSection }
        sections = sectionsToObserve
        // An empty timer-section list opens the create-section dialog.
        if (sectionsToObserve.isNotEmpty()) {
            val section = sectionsToObserve.firstOrNull {
                it.id == viewModel.settingsState.value!!.selectedTimerSection
            }
            // If the saved id matches nothing, the earlier currentSection is kept.
            if (section != null) {
                currentSection = section
            }
            if (currentSection != null) {
                // When the shown section differs from the saved one, only the saved id is updated
                // and the UI is left alone.
                if (currentSection!!.id != viewModel.settingsState.value!!.selectedTimerSection) {
                    Coroutines.io {
                        viewModel.setSelectedTimerSection(currentSection!!.id)
                    }
                    return
                }
                // The UI is rebuilt only when the shown and saved sections agree.
                showUi()
                refreshScramble()
                usersLiveData?.removeObserver(usersObserver)
                usersLiveData = viewModel.getUsersLiveData(currentSection!!.id)
                usersLiveData!!.observe(viewLifecycleOwner, usersObserver)
            }
            return
        }
        showSectionDialog()
    }

    private fun onUsersChanged(usersFrom: List<User>){
        if (usersFrom.isNotEmpty()) {
            // The first user in the list becomes the current user, and that starts solve
            // observation for the section.
            currentUser = usersFrom[0]
            binding.player.text = currentUser!!.name
            binding.player.visible()
            startToObserveSolves(currentSection!!.id)
        } else {
            binding.player.gone()
        }
    }

    override fun onCurrentSectionUpdate(){
        Coroutines.main {
            binding.timerState = createTimerConfig()
            binding.timer.resetAll()
            binding.timer.showPlaceholder()

            // The observer is removed before it is added again, so repeated section updates do not
            // stack copies of it.
            sectionsLiveData?.removeObserver(selectedSectionObserver)
            sectionsLiveData?.observe(viewLifecycleOwner, selectedSectionObserver)
            startToObserveSolves(currentSection!!.id)
        }
    }

    private fun averageOf12(solves: List<SolveEntity>?): String {
        // Fewer than 12 solves gives "-".
        if (solves.isNullOrEmpty() || solves.size <= 11)
            return "-"

        // The 12 latest solves by id form the window.
        val filteredSolves = solves.sortedByDescending { it.id }.subList(0, 12)
        var avg5DNFCheck = filteredSolves.filter { it.time == "DNF" }

        // Two or more DNFs make the whole average "DNF".
        if (avg5DNFCheck.size > 1) return "DNF"

        avg5DNFCheck = filteredSolves.filter { it.time != "DNF" }
        // With no DNF, the fastest and slowest of 12 are dropped and the middle 10 averaged. With
        // one DNF, 11 numeric times remain; dropping the fastest leaves 10, so the DNF counts as
        // the dropped slowest. Both branches take sorted indices 1 to 10 and divide by 10.
        return if (avg5DNFCheck.size == 12) {
            var sum = 0.0f
            for (s: SolveEntity in avg5DNFCheck.sortedBy { it.time.toFloat() }.subList(1, 11)) {
                sum += s.time.toFloat()
            }
            (BaseTimerFragment.formatTime(
                (sum / 10.0f).roundFloat(2).toString()
            ))
        } else {
            var sum = 0.0f
            for (s: SolveEntity in avg5DNFCheck.sortedBy { it.time.toFloat() }.subList(1, 11)) {
                sum += s.time.toFloat()
            }
            (BaseTimerFragment.formatTime(
                (sum / 10.0f).roundFloat(2).toString()
            ))
        }
    }

    private fun sliceAo12Solves(solves: List<SolveEntity>, fromIndex: Int): List<SolveEntity>? {
        val toIndex = fromIndex + 12
        // Example: with 14 solves, fromIndex 2 gives indices 2..13; fromIndex 3 needs index 14 and
        // returns null, which averageOf12 turns into "-".
        if (solves.isNotEmpty() && solves.size >= 12 && solves.size >= toIndex) {
            return solves.subList(fromIndex, toIndex)
        }
        return null
    }

    private fun averageOf5(solves: List<SolveEntity>?): String {
        // Fewer than 5 solves gives "-".
        if (solves.isNullOrEmpty() || solves.size <= 4)
            return "-"
        val filteredSolves = solves.sortedByDescending { it.id }.subList(0, 5)
        var avg5DNFCheck = filteredSolves.filter { it.time == "DNF" }

        if (avg5DNFCheck.size > 1) return "DNF"

        avg5DNFCheck = filteredSolves.filter { it.time != "DNF" }
        // Example: 10, 12, 11, DNF, 13 has one DNF. The numeric times sorted are 10, 11, 12, 13;
        // indices 1 to 3 give 11+12+13 = 36, and 36 / 3 = 12, which is rounded and formatted. With
        // all five numeric, the fastest and slowest are dropped in the same way.
        return if (avg5DNFCheck.size == 5) {
            var sum = 0.0f
            for (s: SolveEntity in avg5DNFCheck.sortedBy { it.time.toFloat() }.subList(1, 4)) {
                sum += s.time.toFloat()
            }
            (BaseTimerFragment.formatTime(
                (sum / 3.0f).roundFloat(2).toString()
            ))
        } else {
            var sum = 0.0f
            for (s: SolveEntity in avg5DNFCheck.sortedBy { it.time.toFloat() }.subList(1, 4)) {
                sum += s.time.toFloat()
            }
            (BaseTimerFragment.formatTime(
                (sum / 3.0f).roundFloat(2).toString()
            ))
        }
    }

    private fun sliceAo5Solves(solves: List<SolveEntity>, fromIndex: Int): List<SolveEntity>? {
        val toIndex = fromIndex + 5
        // Returns this solve and the four older ones after it in the latest-first list, or null
        // when fewer than four older solves remain.
        if (solves.isNotEmpty() && solves.size >= 5 && solves.size >= toIndex) {
            return solves.subList(fromIndex, toIndex)
        }
        return null
    }

    private fun meanOf3(solves: List<SolveEntity>?): String {
        if (solves.isNullOrEmpty() || solves.size <= 2)
            return "-"

        val filteredSolves = solves.sortedByDescending { it.id }.subList(0, 3)
        val avg5DNFCheck = filteredSolves.filter { it.time == "DNF" }

        // Unlike the averages, a mean of 3 drops nothing, so even one DNF makes it "DNF";
        // otherwise 10, 11, 12 gives 33 / 3 = 11.
        if (avg5DNFCheck.size > 0) return "DNF"

        var sum = 0.0f
        for (s: SolveEntity in filteredSolves) {
            sum += s.time.toFloat()
        }

        return (BaseTimerFragment.formatTime(
            (sum / 3.0f).roundFloat(2).toString()
        ))
    }

    private fun sliceMo3Solves(solves: List<SolveEntity>, fromIndex: Int): List<SolveEntity>? {
        val toIndex = fromIndex + 3
        // Same window rule as sliceAo5Solves, with three solves.
        if (solves.isNotEmpty() && solves.size >= 3 && solves.size >= toIndex) {
            return solves.subList(fromIndex, toIndex)
        }
        return null
    }

    companion object {
        /**
         * Companion versions need no fragment instance. computeMean returns the mean of all times,
         * or "DNF" as soon as any solve is a DNF.
         */
        fun computeMean(solves: List<SolveEntity>): String {
            if(solves.any { it.time == "DNF" }) return "DNF"
            val filteredSolves = solves.filter { it.time != "DNF" }
            var sum = 0.0
            for (s: SolveEntity in filteredSolves) {
                sum += s.time.toDouble()
            }
            // Divides by the full list size and passes the result through roundFloat(2), without
            // formatTime. For 10, 12 and 14 the sum is 36 and 36 / 3 = 12.
            return ((sum / solves.size).toFloat().roundFloat(2)).toString()
        }

        fun getBestSolve(solves: List<SolveEntity>): String {
            try {
                // When no numeric time exists, the [0] access throws; that exception, like a
                // failed float parse, is caught and "" is returned.
                return solves.filter { it.time != "DNF" }
                    .sortedBy { it.time.toFloat() }[0].time
            } catch (e: Exception) {
                return ""
            }
        }

        /**
         * Same rules as averageOf5: fewer than 5 solves give "-", two or more DNFs give "DNF", and
         * otherwise the middle three of the latest five are averaged.
         */
        fun computeAo5(solves: List<SolveEntity>?): String {
            if (solves.isNullOrEmpty() || solves.size <= 4)
                return "-"
            val filteredSolves = solves.sortedByDescending { it.id }.subList(0, 5)
            var avg5DNFCheck = filteredSolves.filter { it.time == "DNF" }

            if (avg5DNFCheck.size > 1) return "DNF"

            avg5DNFCheck = filteredSolves.filter { it.time != "DNF" }
            return if (avg5DNFCheck.size == 5) {
                var sum = 0.0f
                for (s: SolveEntity in avg5DNFCheck.sortedBy { it.time.toFloat() }.subList(1, 4)) {
                    sum += s.time.toFloat()
                }
                (BaseTimerFragment.formatTime(
                    (sum / 3.0f).roundFloat(2).toString()
                ))
            } else {
                var sum = 0.0f
                for (s: SolveEntity in avg5DNFCheck.sortedBy { it.time.toFloat() }.subList(1, 4)) {
                    sum += s.time.toFloat()
                }
                (BaseTimerFragment.formatTime(
                    (sum / 3.0f).roundFloat(2).toString()
                ))
            }
        }

        /**
         * Same rules as averageOf12: fewer than 12 solves give "-", two or more DNFs give "DNF",
         * and otherwise the middle ten of the latest twelve are averaged.
         */
        fun computeAo12(solves: List<SolveEntity>?): String {
            if (solves.isNullOrEmpty() || solves.size <= 11)
                return "-"

            val filteredSolves = solves.sortedByDescending { it.id }.subList(0, 12)
            var avg5DNFCheck = filteredSolves.filter { it.time == "DNF" }

            if (avg5DNFCheck.size > 1) return "DNF"

            avg5DNFCheck = filteredSolves.filter { it.time != "DNF" }
            return if (avg5DNFCheck.size == 12) {
                var sum = 0.0f
                for (s: SolveEntity in avg5DNFCheck.sortedBy { it.time.toFloat() }.subList(1, 11)) {
                    sum += s.time.toFloat()
                }
                (BaseTimerFragment.formatTime(
                    (sum / 10.0f).roundFloat(2).toString()
                ))
            } else {
                var sum = 0.0f
                for (s: SolveEntity in avg5DNFCheck.sortedBy { it.time.toFloat() }.subList(1, 11)) {
                    sum += s.time.toFloat()
                }
                (BaseTimerFragment.formatTime(
                    (sum / 10.0f).roundFloat(2).toString()
                ))
            }
        }

        /**
         * Same rules as meanOf3: the three latest solves by id, and any DNF among them gives
         * "DNF".
         */
        fun computeMo3(solves: List<SolveEntity>?): String {
            if (solves.isNullOrEmpty() || solves.size <= 2)
                return "-"

            val filteredSolves = solves.sortedByDescending { it.id }.subList(0, 3)
            var avg5DNFCheck = filteredSolves.filter { it.time == "DNF" }

            if (avg5DNFCheck.size > 0) return "DNF"

            avg5DNFCheck = filteredSolves

            var sum = 0.0f
            for (s: SolveEntity in avg5DNFCheck) {
                sum += s.time.toFloat()
            }

            return (BaseTimerFragment.formatTime(
                (sum / 3.0f).roundFloat(2).toString()
            ))

        }

        /**
         * The worst time (the session view's Worst row): any DNF returns "DNF", even when numeric
         * times exist. Otherwise it returns the slowest time, and an empty list throws.
         */
        fun getWorstSolveTime(solves: List<SolveEntity>): String {
            if(solves.any { it.time == "DNF" }) return "DNF"
            // Sorting by float value puts "10.20" before "9.50", so index 0 is the slowest time.
            return solves.filter { it.time != "DNF" }.sortedByDescending { it.time.toFloat() }[0].time
        }
    }
}
