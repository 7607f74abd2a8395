/*
 * Declares the Context extension for the Settings DataStore, kept in the file rate_us and encoded
 * by SettingsSerializer.
 */
package data.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.taltator.ixrotia.Settings
import serializer.SettingsSerializer

val Context.dataStore: DataStore<Settings> by dataStore(
    fileName = "rate_us",
    serializer = SettingsSerializer()
)
