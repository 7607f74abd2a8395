/*
 * Writes through the settings, app status and puzzle status repositories, then checks each value
 * twice: once through a fresh repository over the same DataStore and once by decoding the stored
 * file with its serializer. This shows that the repositories persist what they are given and that
 * the file and the flow agree.
 */
package data.repository

import android.content.Context
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import app.puzzle.PuzzleType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import serializer.AppStatusSerializer
import serializer.PuzzleStatusSerializer
import serializer.SettingsSerializer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DataStoreRepositoriesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Opens the raw file of the named store under filesDir/datastore, so the serializers can
     * decode it directly.
     */
    private fun stored(name: String) = File(context.filesDir, "datastore/$name").inputStream()

    @Test
    fun settingsPuzzleFlagsAndCountersPersist() = runBlocking(Dispatchers.IO) {
        val settings = SettingsRepository(context.dataStore)
        // Before anything is written the defaults of a settings reset apply.
        assertEquals(Color.GREEN, settings.settings.first().gridColor)
        settings.setDefaultSize("4x4x4")
        settings.setSelectedTimerSection(7)
        // One decrement leaves solvesRemaining at 4, the value checked below.
        settings.decrementSolves()
        settings.setCameraShowInstruction(false)

        val appStatus = AppStatusRepository(context.AppStatusDataStore)
        // APP_OPEN_COUNT appears twice and each one counts, so the open count becomes 2;
        // IS_RATING_SHOWN sets its flag; alreadyDone stays false.
        appStatus.updateStatus(arrayOf(AppStatusField.APP_OPEN_COUNT, AppStatusField.APP_OPEN_COUNT, AppStatusField.IS_RATING_SHOWN))

        PuzzleStatusRepository(context.PuzzleStatusDataStore).setPuzzleUnlocked(PuzzleType.Skewb)

        // A new repository instance must read back what the first one wrote.
        val again = SettingsRepository(context.dataStore).settings.first()
        assertEquals(listOf("4x4x4", 7, 4, false), again.run { listOf(defaultSize, selectedTimerSection, solvesRemaining, isCameraInstructionShow) })
        // The settings store is the file named rate_us.
        val file = stored("rate_us").use { SettingsSerializer().readFrom(it) }
        assertEquals(again, file)

        val status = stored("AppStatus").use { AppStatusSerializer().readFrom(it) }
        assertEquals(AppStatusRepository(context.AppStatusDataStore).status.first(), status)
        assertEquals(listOf(2, true, false), status.run { listOf(appOpenCount, isRatingShown, alreadyDone) })

        assertEquals(true, stored("PuzzleStatus").use { PuzzleStatusSerializer().readFrom(it) }.skewbUnlocked)
    }
}
