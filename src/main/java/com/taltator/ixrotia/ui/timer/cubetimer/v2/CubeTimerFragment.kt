/*
 * Runs a two-pad cube solving timer and records each solve against the selected session and user.
 * The player holds both pads, and a one-second countdown fills both progress bars and turns them
 * green. Releasing the left pad then starts a coroutine that writes mm:ss.cc to the timer text
 * every 50 ms, and pressing both pads again stops it. The solve status buttons then save the shown
 * time, the time plus two seconds, or DNF through the view model on an IO coroutine. On bind, the
 * sections are loaded: an empty list opens the create-session dialog, otherwise each settings
 * emission picks the section, user, puzzle type and scramble. The touch handlers, countdown and
 * timer coroutines share the held, running, stopped and ready flags, and resetState is the only
 * place that clears all of them.
 */
package com.taltator.ixrotia.ui.timer.cubetimer.v2

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.VibrationEffect
import android.os.Vibrator
import android.speech.tts.TextToSpeech
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.taltator.ixrotia.LayoutResIds
import com.taltator.ixrotia.R
import com.taltator.ixrotia.Settings
import com.taltator.ixrotia.ui.AppBaseFragment
import com.taltator.ixrotia.ui.Screen
import com.taltator.ixrotia.ui.ScreenConfig
import app.ixrotia.ui.PremiumBridge
import app.databinding.AdResultContentBinding
import app.databinding.TimerInputBinding
import app.entity.SectionEntity
import app.entity.SolveEntity
import app.entity.User
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.generic.instance
import app.puzzle.PuzzleType
import timber.log.Timber
import app.util.Coroutines
import app.util.gone
import app.util.roundFloat
import app.util.visible
import validation.FieldErrorView
import com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel
import app.timer.TimerViewModelFactory

class CubeTimerFragment : AppBaseFragment<AdResultContentBinding, TimerViewModel>(
    ScreenConfig.Builder<TimerViewModel>()
        .setLayoutResId(LayoutResIds.fragment_cube_timer)
        .setViewModelClass(TimerViewModel::class.java)
        .setFullScreen(false)
        .setScreen(Screen.CubeTimer)
        .build()
) {
    // Which of the two touch pads is currently held down
    private var isLeftHeld = false
    private var isRightHeld = false
    /**
     * Set true by startTimer and cleared only by resetState; while it is set, a press on one pad
     * with the other already held stops the timer.
     */
    private var isTimerRunning = false
    /**
     * Set by stopTimer. It ends the timer loop, makes the next release of either pad reset
     * everything, and makes parseElapsed read the displayed text instead of the clock.
     */
    private var isTimerStopped = false
    /**
     * True only after the TextToSpeech init callback reports SUCCESS; cleared before the engine is
     * shut down so that neither prompts nor stop calls go to it.
     */
    private var isTtsReady = false
    /**
     * Countdown fill from 0 to 100 in steps of 10, shared by both bars.
     */
    private var progress = 0

    // Set once both pads were pressed and the hold-to-start countdown was started
    private var isInitializing = false

    // Set once the hold-to-start countdown has filled up
    private var isReady = false
    /**
     * Wall-clock milliseconds when the timer started; the running time is measured against it.
     */
    private var startTime = 0L
    /**
     * Last value written by the timer loop, which is also the value shown on screen.
     */
    private var elapsedMillis = 0L

    /**
     * Created anew on every bindUi; onDestroy shuts it down.
     */
    private lateinit var textToSpeech: TextToSpeech
    private lateinit var sections: List<SectionEntity>
    /**
     * saveSolve and saveDnf need both this and currentUser; when either is null, the !! throws
     * inside their try and the solve is not stored.
     */
    private var selectedSection: SectionEntity? = null
    private var errorViews: List<FieldErrorView>? = null
    private var currentUser: User? = null
    /**
     * Kept until it is cleared before navigating to sessions; selectSection only generates a
     * scramble when this is null.
     */
    private var currentScramble: String? = null
    private var timerJob: Job? = null
    private var initJob: Job? = null
    /**
     * Used until a section's size is found by PuzzleType.findById.
     */
    private var puzzleType = PuzzleType.ThreeByThreeCubePuzzle

    /**
     * Holds the native ad subscription and is disposed in onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Always enabled, so system back goes through the same interstitial path as the back button.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateBackAfterInterstitial()
        }
    }

    override val factory: TimerViewModelFactory by instance()

    /**
     * Empties both bars and turns them red, the not-ready look; used when a countdown is cancelled
     * and when the timer starts.
     */
    private fun resetProgress() {
        progress = 0
        binding.leftProgress.progress = progress
        binding.rightProgress.progress = progress
        binding.leftProgress.setIndicatorColor(Color.RED)
        binding.rightProgress.setIndicatorColor(Color.RED)
    }

    /**
     * Returns to idle after a stop by cancelling both jobs and clearing every flag. It leaves the
     * bars and the solve status view as they are.
     */
    private fun resetState() {
        isLeftHeld = false
        isRightHeld = false
        isTimerRunning = false
        isTimerStopped = false

        timerJob?.cancel()
        timerJob = null

        initJob?.cancel()
        initJob = null

        progress = 0
        isInitializing = false
        isReady = false
        startTime = 0L
        elapsedMillis = 0L
    }

    /**
     * While the timer runs, returns live seconds from the clock; otherwise parses the shown
     * "mm:ss.cc". For example, "01:23.45 " is trimmed and split into 1, 23 and 45, giving 60 + 23
     * + 0.45 = 83.45. Text such as "DNF" or "DELETED" fails to parse and yields 0.
     */
    private fun parseElapsed(): Float {
        return try {
            if (isTimerRunning && !isTimerStopped) {
                (System.currentTimeMillis() - startTime) / 1000f
            } else {
                try {
                    val time = binding.timerText.text.toString().trim()
                    val minParts = time.split(":")
                    val min = minParts[0].toFloat()
                    val secondParts = minParts[1].split(".")
                    val sec = secondParts[0].toFloat()
                    val centi = secondParts[1].toFloat()
                    min * 60f + sec + centi / 100f
                } catch (_: Exception) {
                    0f
                }
            }
        } catch (_: Exception) {
            0f
        }
    }

    private fun loadNativeAd() {
        try {
            disposables.add(
                PremiumBridge.loadNativeAd(requireContext(), R.layout.native_ad).subscribe(
                    { nativeAd ->
                        val container = binding.nativeAdContainer
                        // Clears the container before adding the view so repeated loads do not
                        // stack ads; a load error also empties it.
                        container.removeAllViews()
                        container.addView(nativeAd.adView.view)
                    },
                    { _ -> binding.nativeAdContainer.removeAllViews() }
                )
            )
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchListeners() {
        binding.leftProgress.setOnTouchListener { view, event ->
            handleLeftTouch(view, event)
        }
        binding.rightProgress.setOnTouchListener { view, event ->
            handleRightTouch(view, event)
        }
    }

    // Pressing both pads starts the countdown; releasing the left pad once ready starts the timer,
    // pressing both pads again while running stops it.
    private fun handleLeftTouch(view: View, event: MotionEvent): Boolean {
        // Stops a scrolling parent from taking over the gesture while a pad is held, and returning
        // true consumes the event so ACTION_UP reaches this listener.
        view.parent.requestDisallowInterceptTouchEvent(true)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // While running, this press completes the two-pad stop only if the right pad is
                // already down; otherwise it just marks the left pad.
                if (isTimerRunning) {
                    if (isRightHeld) {
                        stopTimer()
                    } else {
                        isLeftHeld = true
                    }
                } else {
                    // Both flags are cleared when the countdown starts, so a release of either pad
                    // before it fills falls through to the cancel branches.
                    if (isRightHeld) {
                        isLeftHeld = false
                        isRightHeld = false
                        startInitializationTimer()
                    } else {
                        isLeftHeld = true
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                // The release that follows a stop resets to idle; the solve status view stays
                // until one of its buttons is pressed.
                if (isTimerStopped) {
                    resetState()
                } else if (isTimerRunning) {
                    isLeftHeld = false
                } else if (isReady) {
                    startTimer()
                } else {
                    isLeftHeld = false
                    initJob?.cancel()
                    resetProgress()
                }
            }
        }
        return true
    }

    private fun handleRightTouch(view: View, event: MotionEvent): Boolean {
        view.parent.requestDisallowInterceptTouchEvent(true)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (isTimerRunning) {
                    if (isLeftHeld) {
                        stopTimer()
                    } else {
                        isRightHeld = true
                    }
                } else {
                    if (isLeftHeld) {
                        isLeftHeld = false
                        isRightHeld = false
                        startInitializationTimer()
                        // progress is still 0 here because the countdown loop waits 100 ms before
                        // its first step; this call only repaints the bars empty and red.
                        resetProgress()
                    } else {
                        isRightHeld = true
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                if (isTimerStopped) {
                    resetState()
                } else {
                    // Releasing the right pad cancels any countdown but never starts the timer;
                    // the bars go back to empty red, as for the left pad.
                    isRightHeld = false
                    initJob?.cancel()
                    resetProgress()
                }
            }
        }
        return true
    }

    @SuppressLint("SetTextI18n")
    private fun showDialogToCreateSession() {
        // Guards against showing the dialog after the fragment has been detached, since the call
        // arrives from a posted main-thread task.
        if (isAdded && context != null) {
            showCustomDialog(LayoutResIds.CREATE_SESSION_DIALOG, false) { _binding: TimerInputBinding, dialog: Dialog ->
                setupSessionDialog(_binding, dialog)
            }
        }
    }

    private fun setupSessionDialog(_binding: TimerInputBinding, dialog: Dialog) {
        // Holds the size picked in this dialog; it is saved with the section and used to look up
        // the puzzle type.
        var selectedCubeSize = "3x3x3"
        _binding.setViewModel(viewModel)

        _binding.actionButton.setOnClickListener {
            // Closes the whole activity, not only the dialog.
            activity?.finish()
            dialog.dismiss()
        }

        _binding.titleText.setOnClickListener {
            showCubeSizeSelectionDialog(sizeSelected = selectedCubeSize) { size ->
                _binding.titleText.text = "${getString(R.string.cube_size)} " + "($size)"
                selectedCubeSize = size
            }
        }
        // Returned by getErrorViews for the base fragment.
        errorViews = listOf(
            FieldErrorView(_binding.sectionNameTextInputLayout, _binding.sectionNameEditText, 100),
            FieldErrorView(_binding.TextInputLayout, _binding.userNameEditText, 101)
        )

        _binding.progressButton.setOnClickListener {
            // Runs on IO: validate, save the section, turn its returned id into an Int for the
            // user row, then reload both and mark the section as selected in settings. Any
            // exception is swallowed, including a size that findById does not know, and the dialog
            // then stays open.
            Coroutines.io {
                try {
                    if (viewModel.validate(viewModel.sectionName)) {
                        puzzleType = PuzzleType.findById(selectedCubeSize)!!
                        currentScramble = puzzleType.getPuzzleState()!!.generateScramble()
                        val sectionId = viewModel.saveSection(
                            SectionEntity(
                                isTimerSection = true,
                                size = selectedCubeSize,
                                createdAt = System.currentTimeMillis(),
                                name = viewModel.sectionName.sectionName!!
                            )
                        )
                        val id = sectionId.toInt()
                        viewModel.saveUser(
                            User(
                                sectionId = id,
                                name = viewModel.sectionName.userName!!,
                                createdAt = System.currentTimeMillis()
                            )
                        )
                        currentUser = viewModel.getSessionUser(id)
                        selectedSection = viewModel.getSession(id)
                        viewModel.setSelectedTimerSession(id)
                        dialog.dismiss()
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Formats the plus-two time as mm:ss.cc. For example, a shown 83.45 becomes the start text
     * "85.45", so total is 85, minutes 1, seconds 25 and centiseconds 45, giving "01:25.45 ". The
     * start text "85.5" is padded to 50 centiseconds.
     */
    fun getTimeText(): String {
        val total = getStartText().toFloat().toInt()
        val minutes = total / 60
        val seconds = total - minutes * 60
        val centiseconds = getStartText().substringAfter(".").padEnd(2, '0').toInt()
        return "${minutes / 10}${minutes % 10}:${seconds / 10}${seconds % 10}.${centiseconds / 10 % 10}${centiseconds % 10} "
    }

    fun getElapsedText(): String {
        val elapsed = parseElapsed()
        return elapsed.roundFloat(2).toString()
    }

    // Elapsed time with the +2 penalty added
    fun getStartText(): String {
        // This local shadows the field startTime and holds seconds, not a timestamp.
        val startTime = parseElapsed() + 2
        return (startTime.roundFloat(2)).toString()
    }

    /**
     * Ten steps of 100 ms make about one second of holding. On the tenth step the counter goes
     * back to 0 but the bars stay full and turn green. Then voice prompts begin and the coroutine
     * returns.
     */
    private fun startInitializationTimer() {
        vibrateBriefly()
        initJob = lifecycleScope.launch {
            while (isActive && progress < 100) {
                delay(100L)
                progress += 10
                binding.leftProgress.progress = progress
                binding.rightProgress.progress = progress
                if (progress >= 100) {
                    isReady = true
                    progress = 0
                    vibrateBriefly()
                    binding.leftProgress.setIndicatorColor(Color.GREEN)
                    binding.rightProgress.setIndicatorColor(Color.GREEN)
                    startVoicePrompts()
                    return@launch
                }
            }
        }
        isInitializing = true
    }

    /**
     * Stops any prompt being spoken, cancels the countdown and sets the bars back to red before
     * recording the start time.
     */
    private fun startTimer() {
        if (textToSpeech.isSpeaking && isTtsReady) {
            textToSpeech.stop()
        }
        initJob?.cancel()
        resetProgress()
        startTime = System.currentTimeMillis()
        timerJob = lifecycleScope.launch {
            while (isActive && !isTimerStopped) {
                elapsedMillis = System.currentTimeMillis() - startTime
                // For example, elapsedMillis 83456 gives 1 minute, 23 seconds and 45 centiseconds,
                // shown as "01:23.45 ".
                val text = String.format(
                    "%02d:%02d.%02d ",
                    elapsedMillis / 1000 / 60,
                    elapsedMillis / 1000 % 60,
                    elapsedMillis % 1000 / 10
                )

                withContext(Dispatchers.Main) {
                    binding.timerText.text = text
                }
                // The 50 ms tick means the displayed and saved time can trail the stop touch by up
                // to about 50 ms.
                delay(50L)
            }
        }
        PremiumBridge.logEvent("cube_timer")
        isTimerRunning = true
    }

    /**
     * Brings back the pads and prepares the next scramble on a background coroutine so generation
     * does not block the main thread.
     */
    private fun showPads() {
        try {
            binding.verticalLine.visible()
            binding.pads.visible()
            binding.dnf.gone()
            CoroutineScope(Dispatchers.Default).launch {
                currentScramble = puzzleType.getPuzzleState()!!.generateScramble()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * The listeners are set again on each stop. Every outcome returns to the pads, and only DNF,
     * plus two and OK save anything.
     */
    private fun showSolveStatusView() {
        binding.verticalLine.gone()
        binding.pads.gone()
        binding.dnf.visible()
        binding.dnfButton.setOnClickListener {
            binding.timerText.text = "    DNF    "
            Coroutines.io {
                saveDnf()
            }
            showPads()
        }
        binding.plusTwoButton.setOnClickListener {
            // The penalty text must be read before the timer text is replaced, because
            // getStartText parses whatever is displayed.
            val penaltyTime = getStartText()
            binding.timerText.text = getTimeText()
            Coroutines.io { saveSolve(penaltyTime) }
            showPads()
        }
        binding.deleteButton.setOnClickListener {
            binding.timerText.text = "DELETED "
            showPads()
        }
        binding.okButton.setOnClickListener {
            Coroutines.io {
                // isTimerStopped is true at this point, so getElapsedText parses the frozen
                // display rather than the clock.
                saveSolve(getElapsedText())
            }
            showPads()
        }
    }

    /**
     * Stores the literal "DNF" as the time for the current section and user.
     */
    private fun saveDnf() {
        try {
            val dnf = SolveEntity(
                sectionId = selectedSection!!.id,
                userId = currentUser!!.id,
                time = "DNF",
                createdAt = System.currentTimeMillis()
            )
            viewModel.saveSolve(dnf)
        } catch (_: Exception) {
        }
    }

    private fun saveSolve(solveTime: String) {
        try {
            val solve = SolveEntity(
                sectionId = selectedSection!!.id,
                userId = currentUser!!.id,
                time = solveTime,
                createdAt = System.currentTimeMillis()
            )
            viewModel.saveSolve(solve)
        } catch (_: Exception) {
        }
    }

    /**
     * Cancelling the job first freezes the display on its last tick, and that shown value is what
     * gets saved.
     */
    private fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
        isTimerStopped = true
        vibrateBriefly()
        showSolveStatusView()
    }

    /**
     * The first prompt comes after one second and repeats every second while the countdown is
     * filled and the timer has not started. It skips a turn while speech is still playing, and
     * QUEUE_FLUSH replaces anything queued.
     */
    private fun startVoicePrompts() {
        lifecycleScope.launch {
            delay(1000L)
            while (isActive && !isTimerRunning && isReady) {
                if (isTtsReady && !textToSpeech.isSpeaking) {
                    textToSpeech.speak(
                        "Please release your hands to start the timer",
                        TextToSpeech.QUEUE_FLUSH,
                        null
                    )
                }
                delay(1000L)
            }
        }
    }

    /**
     * 100 ms one-shot buzz for countdown start, ready and stop; any failure is ignored.
     */
    private fun vibrateBriefly() {
        try {
            val vibrator =
                requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    100L,
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        } catch (ignored: Exception) {
        }
    }

    override fun bindUi(binding: AdResultContentBinding) {
        try {
            // Adds the back callback only when the dispatcher has no enabled callback, so one
            // already registered is not added a second time.
            if (!requireActivity().onBackPressedDispatcher.hasEnabledCallbacks()) {
                requireActivity().onBackPressedDispatcher.addCallback(
                    viewLifecycleOwner,
                    backCallback
                )
            }
        } catch (_: Exception) {
        }
        try {
            binding.setViewModel(viewModel)

            setTouchListeners()

            // Shuts down an engine left from an earlier bindUi before creating a new one;
            // isTtsReady stays false until the new one reports SUCCESS.
            if (::textToSpeech.isInitialized) {
                isTtsReady = false
                textToSpeech.shutdown()
            }
            textToSpeech = TextToSpeech(requireContext()) {
                if (it == TextToSpeech.SUCCESS) {
                    isTtsReady = true
                }
            }

            // Sessions are read on IO and handed to loadSections on the main thread, which may
            // observe LiveData.
            Coroutines.ioThenMain({
                val sections = viewModel.getSessions()
                sections
            }, { loadSections(it) })

            binding.scrambleButton.setOnClickListener { view ->
                showSnackbarFragment(view)
            }

            binding.sessionsButton.setOnClickListener {
                try {
                    // Clearing the scramble lets selectSection generate a fresh one for whichever
                    // section is selected on return.
                    currentScramble = null
                    val navController = findNavController()
                    val action = CubeTimerFragmentDirections.actionCubeTimerFragmentToViewSessionFragment()
                    navController.navigate(action)
                } catch (_: Exception) {
                }
            }

            binding.backButton.setOnClickListener {
                navigateBackAfterInterstitial()
            }

        } catch (_: Exception) {
        }

        // Called outside the try blocks, so the ad loads even if binding setup threw.
        loadNativeAd()
    }

    /**
     * A null list throws at the !! and is ignored; an empty list opens the create-session dialog;
     * otherwise every settings emission reselects the section.
     */
    private fun loadSections(newSections: List<SectionEntity>?) {
        try {
            sections = newSections!!
            if (sections.isEmpty()) {
                Coroutines.main { showDialogToCreateSession() }
            } else {
                viewModel.settingsState
                    .observe(viewLifecycleOwner) {
                        applySettings(it)
                    }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Null settings are ignored, and the section lookup runs on IO because it reads the session
     * user.
     */
    private fun applySettings(it: Settings?) {
        it?.let { settings ->
            try {
                Coroutines.io { selectSection(settings) }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Matches the section by the id in settings. With no match, the !! throws and currentUser
     * keeps its earlier value. A size that findById does not know keeps the previous puzzle type,
     * and a scramble is generated only if none exists.
     */
    private fun selectSection(settings: Settings) {
        selectedSection =
            sections.firstOrNull { section -> section.id == settings.selectedTimerSection }
        try {
            currentUser =
                viewModel.getSessionUser(
                    selectedSection!!.id
                )
        } catch (_: Exception) {
        }

        selectedSection?.let { sec ->
            val parsedType = PuzzleType.findById(sec.size)
            if (parsedType != null) {
                puzzleType = parsedType
                if (currentScramble == null) {
                    val puzzle = puzzleType.getPuzzleState()
                    currentScramble = puzzle?.generateScramble()
                }
            }
        }
    }

    /**
     * Generates a scramble on IO only when none is held, then navigates on the main thread with
     * it.
     */
    private fun showSnackbarFragment(view: View) {
        try {
            Coroutines.ioThenMain({
                if (currentScramble == null) {
                    currentScramble = puzzleType.getPuzzleState()!!.generateScramble()
                }
                currentScramble
            }, { navigateToScramble(it) })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun navigateToScramble(scramble: String?) {
        try {
            val navController = findNavController()
            if (navController != null) {
                val puzzleId = puzzleType.id
                val action = CubeTimerFragmentDirections.toViewScrambleFragment(
                    puzzleId,
                    scramble!!
                )
                navController.navigate(action)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getErrorViews(): List<FieldErrorView>? = errorViews

    /**
     * Cancels both coroutines, disposes the ad subscription, and stops and shuts down speech.
     */
    override fun onDestroy() {
        super.onDestroy()
        timerJob?.cancel()
        initJob?.cancel()
        disposables.dispose()
        if (::textToSpeech.isInitialized) {
            isTtsReady = false
            textToSpeech.stop()
            textToSpeech.shutdown()
        }
    }

    override fun onPause() {
        super.onPause()
    }
}
