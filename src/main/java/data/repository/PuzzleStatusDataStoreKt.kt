/*
 * Attaches a PuzzleStatus DataStore to every Context.
 */
package data.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.taltator.ixrotia.PuzzleStatus
import serializer.PuzzleStatusSerializer

/**
 * The data is stored in a file named PuzzleStatus and is encoded and decoded by
 * PuzzleStatusSerializer.
 */
val Context.PuzzleStatusDataStore: DataStore<PuzzleStatus> by dataStore(
    fileName = "PuzzleStatus",
    serializer = PuzzleStatusSerializer()
)
