/*
 * Exposes the persisted Settings as a Flow and offers suspend writers that change one or more of
 * its fields. Every writer calls updateData, which passes the current stored value to a lambda and
 * saves the builder copy that lambda returns. Fields a writer does not set keep their current
 * values. Each saved change reaches collectors of settings as a new emission.
 */
package data.repository

import android.graphics.Color
import androidx.datastore.core.DataStore
import com.taltator.ixrotia.Settings
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * Holds no state of its own apart from the injected store, so several instances over the same
 * DataStore see the same data.
 */
class SettingsRepository(
    private val dataStore: DataStore<Settings>
) {
    // Falls back to the default settings when the store cannot be read
    val settings : Flow<Settings> = dataStore.data
        .catch { it ->
            if (it is IOException) {
                it.message
                // catch can emit a fallback, but the upstream data flow has already ended, so
                // collectors get the defaults once and no later updates.
                emit(Settings.getDefaultInstance())
            } else {
                // Other exceptions are printed and not rethrown, so the flow then completes
                // without emitting anything.
                it.printStackTrace()
            }
        }

    /**
     * The index is stored as given, with no range check here.
     */
    suspend fun setSelectedTimerSection(selected: Int){
        dataStore.updateData { current ->
            current.toBuilder().setSelectedTimerSection(selected).build()
        }
    }

    suspend fun setSelectedOneToOneTimerSection(selected: Int){
        dataStore.updateData { current ->
            current.toBuilder().setSelectedOneToOneTimerSection(selected).build()
        }
    }

    suspend fun decrementSolves(){
        // The new count is read from current inside the transform, so concurrent decrements
        // through updateData each see the previous result. No lower bound is applied: a count of 0
        // becomes -1.
        dataStore.updateData { current ->
            current.toBuilder().setSolvesRemaining(current.solvesRemaining - 1).build()
        }
    }

    suspend fun decrementAppOpenCount(){
        // Uses the same read-inside-transform pattern as decrementSolves: from 3, three calls
        // leave 0 and a fourth leaves -1.
        dataStore.updateData { current ->
            current.toBuilder().setAppOpenCount(current.appOpenCount - 1).build()
        }
    }

    suspend fun setCameraPickerColor(color: Int){
        dataStore.updateData { current ->
            current.toBuilder().setCameraInputCursorColor(color).build()
        }
    }
    suspend fun setManualPickerColor(color: Int){
        dataStore.updateData { current ->
            current.toBuilder().setManualInputCursorColor(color).build()
        }
    }
    suspend fun setGridColor(color: Int){
        dataStore.updateData { current ->
            current.toBuilder().setGridColor(color).build()
        }
    }
    suspend fun setToCubeStateShowInstruction(state: Boolean){
        dataStore.updateData { current ->
            current.toBuilder().setIsToCubeStateInstructionShow(state).build()
        }
    }
    suspend fun setCameraShowInstruction(state: Boolean){
        dataStore.updateData { current ->
            current.toBuilder().setIsCameraInstructionShow(state).build()
        }
    }
    suspend fun setManualShowInstruction(state: Boolean){
        dataStore.updateData { current ->
            current.toBuilder().setIsManualInstructionShow(state).build()
        }
    }
    suspend fun setShowCubeTimer(state: Boolean){
        dataStore.updateData { current ->
            current.toBuilder().setIsCubeTimerInstructionShow(state).build()
        }
    }
    suspend fun setShowOneVsOne(state: Boolean){
        dataStore.updateData { current ->
            current.toBuilder().setIsOneVsOneInstructionShow(state).build()
        }
    }
    suspend fun setDefaultSize(size: String){
        dataStore.updateData { current ->
            current.toBuilder().setDefaultSize(size).build()
        }
    }
    suspend fun setAnimationSpeed(speed: Int){
        dataStore.updateData { current ->
            current.toBuilder().setAnimationSpeed(speed).build()
        }
    }
    /**
     * Overwrites only the fields listed below. Fields not listed, such as both selected timer
     * sections, keep whatever the store currently holds.
     */
    suspend fun resetSettingsToDefaultValue() {
        dataStore.updateData { current ->
            current.toBuilder()
                .setTimerSolveCount(5)
                .setSolvesRemaining(5)
                .setGridColor(Color.GREEN)
                .setCameraInputCursorColor(Color.parseColor("#FFFF00F2"))
                .setManualInputCursorColor(Color.parseColor("#FFFF00F2"))
                .setIsCameraInstructionShow(true)
                .setIsManualInstructionShow(true)
                .setIsCubeTimerInstructionShow(true)
                .setIsOneVsOneInstructionShow(true)
                .setIsToCubeStateInstructionShow(true)
                .setShowSupportedMoves(true)
                .setDefaultSize("3x3x3")
                .setAnimationSpeed(1000)
                .setLastFetchTime(0)
                .setAppOpenCount(3)
                .setDashboardItemsOpenCount(0)
                .build()
        }
    }
}
