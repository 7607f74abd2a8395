/*
 * Backs the settings DataStore with a protobuf message. defaultValue is what readers see before
 * any file is written, readFrom parses the stored bytes and reports malformed ones as
 * CorruptionException, and writeTo encodes the message unchanged.
 */
package serializer

import android.graphics.Color
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.taltator.ixrotia.Settings
import java.io.InputStream
import java.io.OutputStream

/**
 * Reads and writes the proto-encoded Settings file. Before anything is stored, the settings are
 * the ones SettingsRepository.resetSettingsToDefaultValue restores.
 */
class SettingsSerializer : Serializer<Settings> {
    /**
     * Fields not set here keep the proto's own defaults. The timer solve count and solves
     * remaining both start at 5, all five instruction flags start true, the default size is 3x3x3
     * and the animation speed is 1000.
     */
    override val defaultValue: Settings = Settings.newBuilder()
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
        .setAppOpenCount(3)
        .build()

    override suspend fun readFrom(input: InputStream): Settings =
        try {
            Settings.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }

    override suspend fun writeTo(t: Settings, output: OutputStream) = t.writeTo(output)
}
