/*
 * Serializes the app-status proto for DataStore. An absent file yields the message's default
 * instance, reading parses the whole stream, and writing encodes the message straight onto it.
 */
package serializer

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.taltator.ixrotia.AppStatus
import java.io.InputStream
import java.io.OutputStream

/**
 * Reads and writes the proto-encoded AppStatus file.
 */
class AppStatusSerializer : Serializer<AppStatus> {
    override val defaultValue: AppStatus = AppStatus.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): AppStatus =
        try {
            AppStatus.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Turns a parse failure into DataStore's CorruptionException, the type its corruption
            // handling reacts to.
            throw CorruptionException("Cannot read proto.", exception)
        }

    override suspend fun writeTo(t: AppStatus, output: OutputStream) = t.writeTo(output)
}
