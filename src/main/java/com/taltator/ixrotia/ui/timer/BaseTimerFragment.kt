/*
 * Provides a base for the timer fragments that owns the current section and wires the section
 * panel of a dialog: delete, create, cube size and section picking. bindSectionViews attaches
 * click handlers that lead either to a confirmation warning (delete, size change) or to a picker
 * (section), and each confirmed action then runs its ViewModel work in a Coroutines.io block, with
 * UI updates posted back through Coroutines.main. Creating a section is gated by PremiumBridge,
 * and changing the size needs premium or an earned rewarded ad. Subclasses must supply sections
 * and the two observers, and must set currentSection before binding or picking, since most paths
 * read it with !!. A companion helper formats solve times.
 */
package com.taltator.ixrotia.ui.timer

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.taltator.ixrotia.ResourceIds
import com.taltator.ixrotia.StringResIds
import com.taltator.ixrotia.ui.AppBaseFragment
import com.taltator.ixrotia.ui.ScreenConfig
import com.taltator.ixrotia.ui.timer.cubetimer.TimerFragment
import com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel
import com.taltator.ixrotia.R
import app.entity.SectionEntity
import app.entity.SolveEntity
import app.entity.User
import app.ixrotia.ui.PremiumBridge
import app.ixrotia.ui.RewardedAdHelper
import app.util.Coroutines
import app.util.showToastFromFragment
import kotlin.math.roundToInt

/**
 * Base fragment class for timer-related fragments that handle section management.
 */
abstract class BaseTimerFragment<VDB : ViewDataBinding> : AppBaseFragment<VDB, TimerViewModel> {

    /** Set by the timers when their stored selection loads. */
    protected var currentSection: SectionEntity? = null

    /** The lists a section pick observes, left again at the next pick. */
    private var pickedUsersLive: LiveData<List<User>>? = null
    private var pickedSolvesLive: LiveData<List<SolveEntity>>? = null

    constructor(
        screenConfig: ScreenConfig<TimerViewModel>
    ) : super(screenConfig)

    companion object {
        /**
         * Formats a time given in seconds for display; "DNF" and "-" are returned unchanged.
         */
        fun formatTime(string: String): String {
            // Only "DNF" and "-" bypass parsing; any other text must parse as a float, or toFloat
            // throws NumberFormatException.
            if (string != "DNF" && string != "-") {
                val seconds = string.toFloat()
                // Example: "64.02" gives seconds 64.02, minutes 1 and remainingSeconds 4
                // (truncated, not rounded), and the result is "1:04.02".
                val minutes = (seconds / 60).toInt()
                val remainingSeconds = (seconds - minutes * 60).toInt()
                if (seconds >= 60f) {
                    // From 600 seconds on, the minutes take two digits, so "612.5" gives minutes
                    // 10, remainingSeconds 12 and hundredths 61250, and the result is "10:12.50".
                    if (seconds >= 600f) {
                        // Only the last two digits of the total hundredths are printed, and these
                        // are the fractional hundredths of a second (rounded: 64.02f * 100 is 6401.99).
                        val hundredths = (seconds * 100).roundToInt()
                        return "${minutes / 10}${minutes % 10}:${remainingSeconds / 10}${remainingSeconds % 10}." +
                            "${hundredths / 10 % 10}${hundredths % 10}"
                    }
                    val hundredths = (seconds * 100).roundToInt()
                    // In this branch the minutes run from 1 to 9, so minutes % 10 prints a single
                    // digit and the seconds are zero-padded to two.
                    return "${minutes % 10}:${remainingSeconds / 10}${remainingSeconds % 10}." +
                        "${hundredths / 10 % 10}${hundredths % 10}"
                }
                // Under a minute the float's own toString is returned unpadded, so "9.5" stays
                // "9.5" and "12.30" becomes "12.3".
                return seconds.toString()
            }
            return string
        }
    }

    /**
     * The JvmName is required because the property currentSection already compiles to
     * getCurrentSection/setCurrentSection on the JVM, and these explicit functions would otherwise
     * clash with those signatures.
     */
    @JvmName("currentSectionOrNull")
    protected fun getCurrentSection(): SectionEntity? = currentSection

    /**
     * Sets the current section
     */
    @JvmName("selectCurrentSection")
    protected fun setCurrentSection(section: SectionEntity?) {
        currentSection = section
    }

    /**
     * onSectionClicked reads sections with !!, so a subclass must have assigned it before the
     * section label is tapped.
     */
    abstract var sections: List<SectionEntity>?
    abstract val solvesObserver: Observer<List<SolveEntity>>
    /**
     * These observers are attached to the LiveData obtained in onSectionPicked, so each must
     * accept lists for whichever section is picked.
     */
    abstract val usersObserver: Observer<List<User>>

    /**
     * Binds the section controls (delete, create, cube size and section name) in the given view
     */
    @SuppressLint("SetTextI18n")
    protected fun bindSectionViews(
        view: View,
        dialog: Dialog,
        onDeleted: () -> Unit,
        onCreateSection: () -> Unit
    ) {
        // The view must contain all four ids; any missing id throws at bind time because of the !!
        // casts.
        val deleteSectionBtn:TextView = view.findViewById<TextView>(ResourceIds.deleteSectionButton)!!
        deleteSectionBtn.setOnClickListener { v ->
            confirmDelete(
                this,
                dialog,
                onDeleted,
                v
            )
        }

        val createSectionBtn:TextView = view.findViewById<TextView>(ResourceIds.createSectionButton)!!
        createSectionBtn.setOnClickListener { v ->
            onCreateSectionClicked(
                onCreateSection,
                this,
                v
            )
        }

        // Find and set cube info views (Size and Section)
        val cubeSize:TextView = view.findViewById<TextView>(ResourceIds.cubeSizeText)!!
        // currentSection must already be set when binding, or this line throws
        // NullPointerException.
        cubeSize.text = currentSection!!.size

        val section:TextView = view.findViewById<TextView>(ResourceIds.sectionNameText)!!
        // This local shadows the property, so the label and the size below come from the same
        // section object.
        val currentSection = getCurrentSection()!!
        // The fallback label "Section <id>" matches the one built in showSectionPicker; the picker
        // compares labels, so both must stay in the same format.
        section.text = currentSection.name.takeIf { !it.isNullOrBlank() }
            ?: "Section ${currentSection.id}"

        // Set click listener for size change
        cubeSize.setOnClickListener { v ->
            onSizeClicked(
                this,
                dialog,
                v
            )
        }

        // Set click listener for section change
        section.setOnClickListener { v ->
            onSectionClicked(
                this,
                dialog,
                v
            )
        }
    }

    /**
     * Callback when section changes
     */
    protected open fun onCurrentSectionUpdate() {}

    /**
     * Shows section picker dialog to select from available sections
     */
    private fun showSectionPicker(
        sections: List<SectionEntity>,
        userObserver: Observer<List<User>>,
        solvesObserver: Observer<List<SolveEntity>>,
        dialog: Dialog
    ) {
        // With zero or one section, nothing happens: no picker is shown and the dialog stays open.
        if (sections.size <= 1) return

        // sortedWith is stable, so sections with equal createdAt keep their input order, and
        // sectionNames[i] always labels sortedSections[i].
        val sortedSections = sections.sortedWith(SectionComparator())
        val sectionNames = sortedSections.map {
            it.name.takeIf { name -> !name.isNullOrBlank() } ?: "Section ${it.id}"
        }

        val currentSectionName = currentSection!!.name.takeIf { !it.isNullOrBlank() }
            ?: "Section ${currentSection!!.id}"

        showSpinnerItems(
            sectionNames,
            currentSectionName,
            getString(StringResIds.selectSection)
        ) { selected ->
            onSectionPicked(
                currentSectionName,
                this,
                sortedSections,
                sectionNames,
                userObserver,
                solvesObserver,
                dialog,
                selected
            )
        }
    }

    private fun onSectionPicked(
        currentSectionName: String,
        fragment: BaseTimerFragment<VDB>,
        sortedSections: List<SectionEntity>,
        sectionNames: List<String>,
        userObserver: Observer<List<User>>,
        solvesObserver: Observer<List<SolveEntity>>,
        dialog: Dialog,
        selected: String
    ) {
        // Re-picking the current label does nothing and leaves the dialog open.
        if (selected != currentSectionName) {
            // The section is resolved through its label index. If two sections share a label,
            // indexOf returns the first, which is the earlier-created one.
            fragment.currentSection = sortedSections[sectionNames.indexOf(selected)]
            Coroutines.io {
                // TimerFragment stores the choice with setSelectedTimerSection; every other
                // subclass uses setSelectedOneToOneTimerSection.
                if (fragment is TimerFragment)
                    fragment.viewModel.setSelectedTimerSection(fragment.getCurrentSection()!!.id)
                else
                    fragment.viewModel.setSelectedOneToOneTimerSection(fragment.getCurrentSection()!!.id)
                // The hook is called inside the Coroutines.io block, so overrides should not touch
                // views directly.
                fragment.onCurrentSectionUpdate()

                // LiveData.observe must be called on the main thread, so the observers are
                // attached there. They are tied to viewLifecycleOwner, so they stop when the view
                // is destroyed, and the previous pick's lists are left first.
                Coroutines.main {
                    // Removing the observers from the previous pick's LiveData first means that,
                    // after any number of picks, only the latest section's lists reach the
                    // observers through these fields.
                    fragment.pickedUsersLive?.removeObserver(userObserver)
                    fragment.pickedSolvesLive?.removeObserver(solvesObserver)
                    fragment.pickedUsersLive = fragment.viewModel.getUsersLiveData(fragment.getCurrentSection()!!.id)
                    fragment.pickedUsersLive!!.observe(fragment.viewLifecycleOwner, userObserver)
                    fragment.pickedSolvesLive = fragment.viewModel.getSolvesLiveData(fragment.getCurrentSection()!!.id)
                    fragment.pickedSolvesLive!!.observe(fragment.viewLifecycleOwner, solvesObserver)
                }
                Coroutines.main { dialog.dismiss() }
            }
        }
    }

    /**
     * Comparator for sorting sections by creation time
     */
    private class SectionComparator : Comparator<SectionEntity> {
        /**
         * If createdAt is nullable, compareValues orders null before any value, so sections
         * without a creation time come first.
         */
        override fun compare(o1: SectionEntity, o2: SectionEntity): Int =
            compareValues(o1.createdAt, o2.createdAt)
    }

    /**
     * Writes the new size into the current section object itself, then passes it to createSession
     * and calls updateSessionCubeSize with its id.
     */
    private fun changeSectionSize(size: String) {
        Coroutines.io {
            val section = getCurrentSection()!!
            section.size = size
            viewModel.createSession(section)
            // Update session cube size
            viewModel.updateSessionCubeSize(getCurrentSection()!!.id)

            // Show a toast to confirm the change
            if (isAdded) {
                val context = context
                if (context != null) {
                    Coroutines.main {
                        this@BaseTimerFragment.showToastFromFragment(
                            context.getString(StringResIds.sectionSizeChanged)
                        )
                    }
                }
            }
        }
    }

    /**
     * The dialog passed in here is the delete warning from onDeleteConfirmed, which has already
     * been dismissed by that point.
     */
    private fun deleteSection(dialog: Dialog, onDeleted: () -> Unit) {
        Coroutines.io {
            val deletedRows = viewModel.deleteSection(getCurrentSection()!!.id)
            // onDeleted is invoked only when the section row was deleted. Otherwise only the error
            // toast is shown.
            if (deletedRows > 0) {
                Coroutines.main {
                    this@BaseTimerFragment.showToastFromFragment(
                        getString(StringResIds.sectionDeleted)
                    )
                    onDeleted()
                }
            } else {
                Coroutines.main {
                    this@BaseTimerFragment.showToastFromFragment(
                        getString(R.string.something_went_wrong_please_try_again)
                    )
                }
            }
            // This dismissal is posted whether or not the delete succeeded.
            Coroutines.main { dialog.dismiss() }
        }
    }
    
    /**
     * Step one of a two-step delete: a warning dialog is shown, and nothing is deleted unless its
     * positive button is pressed.
     */
    private fun confirmDelete(
        fragment: BaseTimerFragment<VDB>,
        leaveSectionDialog: Dialog,
        onDeleted: () -> Unit,
        _v: View
    ) {
        val title = fragment.getString(StringResIds.deleteSectionTitle)
        val cancelLabel = fragment.getString(StringResIds.deleteSectionCancel)
        val message = fragment.getString(StringResIds.deleteSectionMessage)
        val okLabel = fragment.getString(StringResIds.confirm)

        fragment.showWarningDialog(
            title = title,
            message = message,
            positiveText = okLabel,
            negativeText = cancelLabel,
            positiveAction = { dialog ->
                onDeleteConfirmed(
                    leaveSectionDialog,
                    fragment,
                    onDeleted,
                    dialog
                )
            },
            negativeAction = { dialog -> dismissDeleteWarning(dialog) }
        )
    }

    private fun dismissDeleteWarning(dialog: Dialog) = dialog.dismiss()

    /**
     * The warning and the section dialog are both closed before the delete runs, so the result
     * toast shows over the fragment itself.
     */
    private fun onDeleteConfirmed(
        leaveSectionDialog: Dialog,
        fragment: BaseTimerFragment<VDB>,
        onDeleted: () -> Unit,
        dialog: Dialog
    ) {
        dialog.dismiss()
        leaveSectionDialog.dismiss()
        // onDeleted is wrapped in invokeCallback, and it runs on the main coroutine only after a
        // row was removed.
        fragment.deleteSection(dialog) { invokeCallback(onDeleted) }
    }

    private fun invokeCallback(onDeleted: () -> Unit) = onDeleted()

    private fun onCreateSectionClicked(
        onCreateSection: () -> Unit,
        fragment: BaseTimerFragment<VDB>,
        _v: View
    ) {
        val premiumBridge = PremiumBridge
        // Without premium the paywall is shown and onCreateSection is not called.
        if (premiumBridge.isPremium()) {
            onCreateSection()
        } else {
            val activity = fragment.requireActivity()
            premiumBridge.showPaywall(activity)
        }
    }

    private fun onSizeClicked(
        fragment: BaseTimerFragment<VDB>,
        leaveSectionDialog: Dialog,
        _v: View
    ) = fragment.requestSizeChange(leaveSectionDialog)

    private fun onSectionClicked(
        fragment: BaseTimerFragment<VDB>,
        leaveSectionDialog: Dialog,
        _v: View
    ) {
        // This reads the subclass's current sections and observers at click time, not at bind
        // time, so later reassignments are picked up.
        val sections = fragment.sections!!
        val userObserver = fragment.usersObserver
        val solvesObserver = fragment.solvesObserver
        fragment.showSectionPicker(sections, userObserver, solvesObserver, leaveSectionDialog)
    }

    private fun showSizeDialog(leaveSectionDialog: Dialog) {
        // If the fragment has no context, for example when a reward callback arrives after it has
        // detached, no dialog is shown.
        if (context != null) {
            showCubeSizeSelectionDialog(sizeSelected = currentSection!!.size) { newSize ->
                onSizeSelected(
                    this,
                    leaveSectionDialog,
                    newSize
                )
            }
        }
    }

    private fun onSizeSelected(
        fragment: BaseTimerFragment<VDB>,
        leaveSectionDialog: Dialog,
        newSize: String
    ) {
        // Choosing the size the section already has shows no warning and changes nothing.
        if (newSize != fragment.currentSection!!.size) {
            val title = fragment.getString(StringResIds.changeSizeTitle)
            val cancelBtn = fragment.getString(StringResIds.changeSizeCancel)
            val message = fragment.getString(StringResIds.changeSizeMessage)
            val okBtn = fragment.getString(StringResIds.confirm)

            fragment.showWarningDialog(
                title = title,
                message = message,
                positiveText = okBtn,
                negativeText = cancelBtn,
                positiveAction = { dialog ->
                    onSizeChangeConfirmed(
                        leaveSectionDialog,
                        fragment,
                        newSize,
                        dialog
                    )
                },
                negativeAction = { dialog -> dismissSizeWarning(dialog) }
            )
        }
    }

    /**
     * Both dialogs close before the size is written, so the confirming toast appears after they
     * are gone.
     */
    private fun onSizeChangeConfirmed(
        leaveSectionDialog: Dialog,
        fragment: BaseTimerFragment<VDB>,
        newSize: String,
        dialog: Dialog
    ) {
        dialog.dismiss()
        leaveSectionDialog.dismiss()
        fragment.changeSectionSize(newSize)
    }

    private fun dismissSizeWarning(dialog: Dialog) = dialog.dismiss()

    private fun requestSizeChange(leaveSectionDialog: Dialog) {
        // Premium users go straight to the size dialog. Everyone else must watch a rewarded ad,
        // and the dialog opens only if the callback reports earned as true.
        if (PremiumBridge.isPremium()) {
            showSizeDialog(leaveSectionDialog)
        } else {
            RewardedAdHelper.showRewardedAd(
                requireActivity(),
                onUserEarnedReward = { earned ->
                    if (earned) onSizeUnlocked(
                        this, leaveSectionDialog
                    )
                }
            )
        }
    }

    private fun onSizeUnlocked(
        fragment: BaseTimerFragment<VDB>,
        leaveSectionDialog: Dialog
    ) = fragment.showSizeDialog(leaveSectionDialog)
}
