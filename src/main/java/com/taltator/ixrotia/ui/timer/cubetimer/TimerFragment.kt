package com.taltator.ixrotia.ui.timer.cubetimer

import android.app.Dialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.taltator.ixrotia.R
import databinding.CubeTimerBinding
import databinding.DialogCreateSectionBinding
import databinding.DialogSaveSolveBinding
import entity.CubeEntity
import app.entity.SectionEntity
import app.entity.SolveEntity
import kotlinx.coroutines.launch
import util.showToast
import validation.FieldErrorView
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Timer screen: records solves for the selected section and cube and shows ao5, ao12, best and
 * worst times.
 */
class TimerFragment : BaseFragment<CubeTimerBinding, TimerViewModel>(R.layout.cube_timer) {

    private var selectedSection: SectionEntity? = null
    private var selectedCube: CubeEntity? = null
    private var sections: List<SectionEntity>? = null
    private var validators: List<FieldErrorView>? = null
    private var isTimerVisible: Boolean = true
    private var solvesLiveData: LiveData<List<SolveEntity>>? = null

    /**
     * Averages use the newest solves by createdAt, while best and worst look at every solve whose
     * time parses as a number.
     */
    val solvesObserver = Observer<List<SolveEntity>> { solves ->
        val latestSolves = solves.sortedByDescending { it.createdAt }
        // Times that don't parse, such as "DNF", are left out of best and worst but still count in
        // the averages.
        val validSolves = solves.filter { it.time.toFloatOrNull() != null }

        binding.apply {
            ao5Text.text = "ao5 : ${average(latestSolves.take(5))}"
            ao12Text.text = "ao12 : ${average(latestSolves.take(12))}"
        }

        if (validSolves.isNotEmpty()) {
            val fastestSolve = validSolves.sortedBy { it.time.toFloat() }.first()
            val slowestSolve = validSolves.sortedByDescending { it.time.toFloat() }.first()

            binding.lastTimeText.text = "Best Time: ${fastestSolve.time}"
            binding.secondsText.text = "Worst Time: ${slowestSolve.time}"
        } else {
            binding.lastTimeText.text = "Best Time: N/A"
            binding.secondsText.text = "Worst Time: N/A"
        }

        // An empty solve list also resets the timer display.
        if (solves.isEmpty()) {
            binding.timer.reset()
        }
    }

    /**
     * Each time the list is emitted, the first section becomes selected again.
     */
    private val sectionObserver = Observer<List<SectionEntity>> { sectionList ->
        sections = sectionList
        if (sectionList.isNotEmpty()) {
            selectedSection = sectionList[0]
            launchOnMain {
                viewModel.selectSection(sectionList[0].id)
            }
        }
    }

    private fun average(solves: List<SolveEntity>): String {
        if (solves.isEmpty()) return "N/A"
        // A single "DNF" in the window makes the whole average "DNF", so the parsing below only
        // sees numeric times.
        if (solves.any { it.time == "DNF" }) return "DNF"

        val sorted = solves.sortedBy { it.time.toFloat() }
        // From five solves on, the best and the worst time are not counted
        val counted = if (sorted.size >= 5) sorted.subList(1, sorted.size - 1) else sorted
        // Times 10, 12, 11, 15 and 9 drop 9 and 15, and the mean of 11 shows as "00:11.00".
        return formatTime(counted.map { it.time.toDouble() }.average())
    }

    private fun formatTime(time: Double): String {
        val sdf = SimpleDateFormat("mm:ss.SS", Locale.getDefault())
        // Seconds are formatted as milliseconds from the epoch, so GMT keeps the device's zone
        // offset out of the minutes.
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        return sdf.format(time * 1000)
    }

    private fun launchOnMain(block: suspend () -> Unit) {
        // Bound to the view lifecycle, so pending work is cancelled once the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { block() }
    }

    override fun setupUI() {
        binding.apply {
            addSectionBtn.setOnClickListener { showDialogToCreateSection() }
            timer.setOnStopListener { setSolve() }
        }
    }

    private fun setSolve() {
        val dialog = Dialog(requireContext())
        val dialogBinding = DialogSaveSolveBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)

        dialogBinding.apply {
            // "DNF" is stored as a literal string that average() and the observer check for.
            dnfBtn.setOnClickListener {
                launchOnMain {
                    viewModel.saveSolve(
                        SolveEntity(
                            sectionId = selectedSection!!.id,
                            cubeId = selectedCube!!.id,
                            time = "DNF",
                            createdAt = System.currentTimeMillis()
                        )
                    )
                    // Dismissed only after saveSolve returns, inside the coroutine.
                    dialog.dismiss()
                }
            }

            okBtn.setOnClickListener {
                launchOnMain {
                    viewModel.saveSolve(
                        SolveEntity(
                            sectionId = selectedSection!!.id,
                            time = binding.timer.timeInSeconds.toString(),
                            cubeId = selectedCube!!.id,
                            createdAt = System.currentTimeMillis()
                        )
                    )
                    dialog.dismiss()
                }
            }

            plus2Btn.setOnClickListener {
                launchOnMain {
                    viewModel.saveSolve(
                        SolveEntity(
                            sectionId = selectedSection!!.id,
                            time = binding.timer.timeWithPlus2,
                            cubeId = selectedCube!!.id,
                            createdAt = System.currentTimeMillis()
                        )
                    )
                    dialog.dismiss()
                }
            }
        }

        dialog.show()
    }

    private fun showDialogToCreateSection() {
        val dialog = Dialog(requireContext())
        val dialogBinding = DialogCreateSectionBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        // Replaced on each dialog so errors go to the open dialog's field.
        validators = listOf(FieldErrorView(dialogBinding.sectionNameLayout))

        dialogBinding.createBtn.setOnClickListener {
            val name = dialogBinding.sectionNameInput.text.toString()

            // The match is exact and uses the last emitted list. onNameTaken covers names this
            // check misses.
            if (sections?.any { it.name == name } == true) {
                launchOnMain {
                    validators!![0].setError("Section name already exists")
                }
            } else {
                viewModel.createSection(
                    name,
                    onCreated = { section ->
                        launchOnMain {
                            binding.apply {
                                // Binding variable is set from the fragment field.
                                isTimerVisible = this@TimerFragment.isTimerVisible
                                timer.reset()
                                ao5Text.text = "ao5 :"
                                ao12Text.text = "ao12 :"
                                sectionNameText.text = dialogBinding.sectionNameInput.text.toString()
                            }
                            solvesLiveData = viewModel.getSolves(section.id)
                            solvesLiveData!!.observe(viewLifecycleOwner, solvesObserver)
                            val string = getString(R.string.section_created)
                            showToast(string)
                        }
                        dialog.dismiss()
                    },
                    onNameTaken = {
                        launchOnMain {
                            validators!![0].setError("Section name already exists")
                        }
                    }
                )
            }
        }

        dialog.show()
    }

    override fun setupHandlers() {}

    override fun setupObservers() {}

    override fun setupLiveData() {
        // Cached so the save buttons can read the cube id without waiting.
        viewModel.selectedCube.observe(viewLifecycleOwner) {
            selectedCube = it
        }

        viewModel.getSections().observe(viewLifecycleOwner, sectionObserver)
    }
}
