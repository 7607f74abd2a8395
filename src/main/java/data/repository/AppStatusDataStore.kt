/*
 * Declares a Context extension for the AppStatus DataStore, kept in the AppStatus file and encoded
 * by AppStatusSerializer.
 */
package data.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.taltator.ixrotia.AppStatus
import serializer.AppStatusSerializer

val Context.AppStatusDataStore: DataStore<AppStatus> by dataStore(
    fileName = "AppStatus",
    serializer = AppStatusSerializer()
)
