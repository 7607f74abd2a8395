/*
 * Creates a timer section from the section form, in order. It rejects a name already used by a
 * timer section, or one equal to "Section <id>" for an existing section, and shows the matching
 * message on the main thread. Otherwise it saves the section and finds the row again by its
 * creation time. It then saves a user for that section from the name field, marks the section
 * selected and updates the screen. The dialogs are dismissed only after all of these steps
 * succeed.
 */
package com.taltator.ixrotia.ui.timer.cubetimer

import android.app.Dialog
import app.databinding.CubeTimerInputBinding
import app.entity.SectionEntity
import app.entity.User
import app.util.Coroutines

suspend fun createSectionCoroutine(
    fragment: TimerFragment,
    binding: CubeTimerInputBinding,
    sectionForm: Dialog,
    userDialog: Dialog?
) {
    val dupName = fragment.viewModel
        .getSectionsByName(
            true,
            fragment.viewModel.sectionName.sectionName!!
        ).isNotEmpty()
    if (dupName) {
        Coroutines.main { fragment.sectionNameTakenCoroutine() }
        return
    }
    // Names of the form "Section <id>" are reserved for existing sections
    val anySectionExists = fragment.viewModel.getSections(true).any {
        "Section ${it.id}" == fragment.viewModel.sectionName.sectionName
    }
    if (anySectionExists) {
        Coroutines.main { fragment.sectionAlreadyExistsCoroutine() }
        return
    }
    val time = System.currentTimeMillis()
    val section = SectionEntity(
        isTimerSection = true,
        size = fragment.getCubeSize(),
        createdAt = time,
        name = fragment.viewModel.sectionName.sectionName!!
    )
    val id = fragment.viewModel.saveSection(section)
    // An id of -1 ends the flow before any user is saved or any dialog is dismissed.
    if (id == -1L) return
    // The row is looked up by the same createdAt value passed to the insert, to learn its id. If
    // no section has that time, the flow stops.
    val newSection = fragment.viewModel.findSectionByCreatedAt(time) ?: return
    fragment.viewModel.saveUser(
        User(
            sectionId = newSection.id,
            name = binding.userNameEditText.text.toString(),
            createdAt = System.currentTimeMillis()
        )
    )
    fragment.viewModel.setSelectedTimerSection(newSection.id)

    fragment.selectSection(newSection)
    Coroutines.main { fragment.sectionCreatedCoroutine(newSection, binding) }
    sectionForm.dismiss()
    userDialog?.dismiss()
    fragment.clearTimerObservers()
}
