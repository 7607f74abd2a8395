/*
 * Reads and updates the stored AppStatus through the given DataStore. status streams it and falls
 * back to the default instance on I/O errors. updateStatus applies every requested field change in
 * one write.
 */
package data.repository

import androidx.datastore.core.DataStore
import com.taltator.ixrotia.AppStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import java.io.IOException

class AppStatusRepository(private val dataStore: DataStore<AppStatus>) {

    val status: Flow<AppStatus> = dataStore.data
        .catch {
            if (it is IOException) {
                it.message
                emit(AppStatus.getDefaultInstance())
            } else {
                it.printStackTrace()
            }
        }

    suspend fun updateStatus(fields: Array<AppStatusField>) {
        dataStore.updateData { currentStatus ->
            currentStatus.toBuilder().apply {
                fields.forEach {
                    // Counters grow by one per occurrence, so a field listed twice counts twice.
                    // PUZZLE_SOLVE_COUNT lands in the else branch.
                    when (it) {
                        AppStatusField.APP_OPEN_COUNT -> appOpenCount = appOpenCount + 1
                        AppStatusField.ALREADY_DONE -> alreadyDone = true
                        AppStatusField.IS_RATING_SHOWN -> isRatingShown = true
                        else -> puzzleSolveCount = puzzleSolveCount + 1
                    }
                }
            }.build()
        }
    }

}
