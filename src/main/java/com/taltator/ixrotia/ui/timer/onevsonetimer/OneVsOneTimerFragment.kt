package com.taltator.ixrotia.ui.timer.onevsonetimer

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.taltator.ixrotia.R
import com.taltator.ixrotia.data.model.OneToOneSolve
import com.taltator.ixrotia.databinding.DialogCreateSectionBinding
import com.taltator.ixrotia.databinding.DialogOneToOneSectionBinding
import com.taltator.ixrotia.databinding.OneVsOneTimerFragmentBinding
import com.taltator.ixrotia.databinding.SolveRowBinding
import com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel
import app.entity.SectionEntity
import app.entity.SolveEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.instance
import app.util.Coroutines
import util.hide
import validation.FieldErrorView

class OneVsOneTimerFragment : BaseFragment<TimerViewModel>() {

    private val viewModelFactory: TimerViewModel.Factory by instance()

    override val viewModel: TimerViewModel by viewModels { viewModelFactory }

    private lateinit var binding: OneVsOneTimerFragmentBinding

    // Error views of the section creation form; the first one belongs to the name field
    private var sectionValidators: List<FieldErrorView>? = null

    private var isTopPlayerDone = false
    private var isBottomPlayerDone = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.one_vs_one_timer_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeObservers()
    }

    private fun subscribeObservers() {
        viewModel.sectionChanged.observe(viewLifecycleOwner) {
            Coroutines.main {
                loadSolves()
            }
        }
    }

    private fun loadSolves(sectionId: Int? = null) {
        viewModel.loadSolves(sectionId)
    }

    private fun refreshSection() {
        loadSolves(viewModel.currentSectionId)
    }

    private fun <T : ViewDataBinding> showDialog(layoutId: Int, setup: (T, Dialog) -> Unit) {
        // Inflated without a parent because the dialog supplies its own window; setup runs before
        // show so the content is ready when it appears.
        val dialogBinding = DataBindingUtil.inflate<T>(layoutInflater, layoutId, null, false)
        val dialog = Dialog(requireContext())
        dialog.setContentView(dialogBinding.root)
        setup(dialogBinding, dialog)
        dialog.show()
    }

    private fun showSectionDialog() {
        showDialog(R.layout.dialog_one_to_one_section, ::setupSectionDialog)
    }

    private fun setupSectionDialog(dialogBinding: DialogOneToOneSectionBinding, dialog: Dialog) {
        dialogBinding.btnNewSection.setOnClickListener { showDialogToCreateSection(dialog) }
        lifecycleScope.launch(Dispatchers.IO) {
            // Player 1 is the top timer and player 2 the bottom one, matching the numbering used
            // by updatePlayerStatus.
            val topSolves = viewModel.getPlayerSolves(1)
            val bottomSolves = viewModel.getPlayerSolves(2)
            val solves = pairSolves(topSolves, bottomSolves)
            // Times are compared as floats rather than as strings; firstOrNull leaves best and
            // worst null when a player has no solves yet.
            val topBest = topSolves.sortedBy { it.time.toFloat() }.firstOrNull()
            val bottomBest = bottomSolves.sortedBy { it.time.toFloat() }.firstOrNull()
            val topWorst = topSolves.sortedByDescending { it.time.toFloat() }.firstOrNull()
            val bottomWorst = bottomSolves.sortedByDescending { it.time.toFloat() }.firstOrNull()
            dialogBinding.topBest = topBest?.time
            dialogBinding.bottomBest = bottomBest?.time
            dialogBinding.topWorst = topWorst?.time
            dialogBinding.bottomWorst = bottomWorst?.time
            // Rows are inflated and added on the main thread, since views may only be changed
            // there; the statistics above are read on the IO dispatcher.
            withContext(Dispatchers.Main) {
                for (solve in solves) {
                    val layout = dialogBinding.solvesTable
                    val rowBinding = DataBindingUtil.inflate<SolveRowBinding>(
                        layoutInflater,
                        R.layout.solve_row,
                        layout,
                        false
                    )
                    rowBinding.solve = solve
                    layout.addView(rowBinding.root)
                }
            }
        }
    }

    // Pairs both players' solves round by round, in the order they were made
    private fun pairSolves(
        topSolves: List<SolveEntity>,
        bottomSolves: List<SolveEntity>
    ): ArrayList<OneToOneSolve> {
        // Rounds are matched by index after sorting each player's solves by date, so the i-th
        // solve of one player pairs with the i-th of the other.
        val sortedTop = topSolves.sortedBy { it.date }
        val sortedBottom = bottomSolves.sortedBy { it.date }
        val solves = ArrayList<OneToOneSolve>()
        // Only complete rounds become rows: with 5 top solves and 3 bottom solves, 3 pairs are
        // made and the last 2 top solves are left out.
        for (i in 0 until minOf(sortedTop.size, sortedBottom.size)) {
            solves.add(OneToOneSolve(sortedTop[i], sortedBottom[i]))
        }
        return solves
    }

    private fun showDialogToCreateSection(parentDialog: Dialog?) {
        val dialogBinding = DialogCreateSectionBinding.inflate(layoutInflater)
        dialogBinding.section = viewModel.sectionInput
        val dialog = Dialog(requireContext())
        dialog.setContentView(dialogBinding.root)
        // Replaced on every opening, so it always refers to the error views of the dialog
        // currently shown.
        sectionValidators = listOf(dialogBinding.sectionNameInput)
        var puzzle = ""
        dialogBinding.puzzleGroup.setOnCheckedChangeListener { group, checkedId ->
            puzzle = group.findViewById<RadioButton>(checkedId).text.toString()
        }
        dialogBinding.btnCreate.setOnClickListener {
            Coroutines.main {
                val sectionsWithName = viewModel.findSections(false, viewModel.sectionInput.name!!)
                if (sectionsWithName.isNullOrEmpty()) {
                    val sections = viewModel.getSections(false)
                    // Names like "Section 3" are reserved for sections without a custom name
                    if (sections != null && sections.any { "Section ${it.id}" == viewModel.sectionInput.name }) {
                        Coroutines.main {
                            try {
                                sectionValidators!![0].showError("Section name already exists")
                            } catch (e: Exception) {
                            }
                        }
                    } else {
                        hideKeyboard()
                        val sectionId = createSection(puzzle, viewModel.sectionInput.name ?: "")
                        val section = viewModel.getSection(sectionId)
                        // If the new section cannot be read back, no players are added and both
                        // dialogs stay open.
                        if (section != null) {
                            // Players are added in order, first player before second; a missing
                            // name is passed as an empty string.
                            addPlayer(viewModel.sectionInput.firstPlayerName ?: "", section)
                            addPlayer(viewModel.sectionInput.secondPlayerName ?: "", section)
                            dialog.dismiss()
                            parentDialog?.dismiss()
                            // refreshSection reloads using viewModel.currentSectionId, so it runs
                            // after the new section is selected.
                            viewModel.selectSection(section.id)
                            refreshSection()
                        }
                    }
                } else {
                    Coroutines.main {
                        try {
                            sectionValidators!![0].showError("Section name already exists")
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
        dialog.show()
    }

    private fun hideKeyboard() {
        val inputMethodManager = requireContext().getSystemService(InputMethodManager::class.java)
        // getSystemService may return null, in which case the keyboard is left as it is.
        inputMethodManager?.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    private fun createSection(puzzle: String, name: String): Long =
        viewModel.createSection(puzzle, name)

    private fun addPlayer(name: String, section: SectionEntity) {
        viewModel.addPlayer(name, section.id)
    }

    // Both timers are unlocked again once each player has finished the round
    private fun updatePlayerStatus(player: Int) {
        Coroutines.main {
            // Any player number other than 1 is treated as the bottom player.
            if (player == 1) {
                isTopPlayerDone = true
                binding.dnfContainerTop.hide()
                // When the other player has already finished, both flags are cleared so the next
                // round again waits for both players.
                if (isBottomPlayerDone) {
                    binding.topTimer.isEnabled = true
                    binding.bottomTimer.isEnabled = true
                    isBottomPlayerDone = false
                    isTopPlayerDone = false
                }
            } else {
                isBottomPlayerDone = true
                binding.dnfContainerBottom.hide()
                if (isTopPlayerDone) {
                    binding.bottomTimer.isEnabled = true
                    binding.topTimer.isEnabled = true
                    isBottomPlayerDone = false
                    isTopPlayerDone = false
                }
            }
        }
    }
}
