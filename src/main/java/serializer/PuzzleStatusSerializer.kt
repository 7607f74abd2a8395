/*
 * Backs the puzzle-status DataStore. defaultValue stands in until a file exists, readFrom parses
 * the stream as one PuzzleStatus message, and writeTo writes the message back in the same
 * encoding.
 */
package serializer

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.taltator.ixrotia.PuzzleStatus
import java.io.InputStream
import java.io.OutputStream

/**
 * Reads and writes the proto-encoded PuzzleStatus file.
 */
class PuzzleStatusSerializer : Serializer<PuzzleStatus> {
    override val defaultValue: PuzzleStatus = PuzzleStatus.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): PuzzleStatus =
        try {
            PuzzleStatus.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Malformed bytes surface as CorruptionException rather than as the protobuf parse
            // error.
            throw CorruptionException("Cannot read proto.", exception)
        }

    override suspend fun writeTo(t: PuzzleStatus, output: OutputStream) = t.writeTo(output)
}
