/*
 * Exposes the settings repository's settings flow as LiveData and passes each setting change
 * straight to that repository. Most setters are suspend functions, so the caller supplies the
 * coroutine and can await the write. setCameraShowInstruction is the exception: it launches its
 * own coroutine in viewModelScope on the IO dispatcher. It returns before the write finishes, and
 * the write is cancelled if the ViewModel is cleared.
 */
package com.taltator.ixrotia.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.taltator.ixrotia.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import data.repository.SettingsRepository
import viewmodel.BaseViewModel

open class AppBaseViewModel(private val settingsRepository: SettingsRepository) : BaseViewModel() {
    /**
     * Built on first access and then reused, so all observers share one asLiveData conversion,
     * which collects the flow only while an observer is active.
     */
    val settingsState: LiveData<Settings> by lazy { createSettingsLiveData() }

    private fun createSettingsLiveData(): LiveData<Settings> {
        return settingsRepository.settings.asLiveData()
    }

    suspend fun setShowOneVsOne(value: Boolean) {
        settingsRepository.setShowOneVsOne(value)
    }

    suspend fun setToCubeStateShowInstruction(value: Boolean) {
        settingsRepository.setToCubeStateShowInstruction(value)
    }

    suspend fun resetSettings() {
        settingsRepository.resetSettingsToDefaultValue()
    }

    /**
     * The value is stored as the repository's animation speed.
     */
    suspend fun setSpeed(speed: Int) {
        settingsRepository.setAnimationSpeed(speed)
    }

    suspend fun setCameraPickerColor(color: Int) {
        settingsRepository.setCameraPickerColor(color)
    }

    /**
     * Fire-and-forget, so callers cannot tell when or whether the write completed.
     */
    fun setCameraShowInstruction(value: Boolean) {
        viewModelScope.launch(Dispatchers.IO) { settingsRepository.setCameraShowInstruction(value) }
    }

    suspend fun setCubeSize(size: String) {
        settingsRepository.setDefaultSize(size)
    }

    suspend fun setGridColor(color: Int) {
        settingsRepository.setGridColor(color)
    }

    suspend fun setManualPickerColor(color: Int) {
        settingsRepository.setManualPickerColor(color)
    }

    suspend fun setManualShowInstruction(value: Boolean) {
        settingsRepository.setManualShowInstruction(value)
    }

    suspend fun setShowCubeTimer(value: Boolean) {
        settingsRepository.setShowCubeTimer(value)
    }
}
