package app.network.write

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.copyTo
import java.io.RandomAccessFile
import kotlin.io.use
import okio.BufferedSink
import okio.FileSystem
import okio.Path
import okio.buffer

/**
 * Copies every remaining byte of the channel into the sink; flushing and closing stay with the
 * caller.
 */
suspend fun ByteReadChannel.copyChannelToSink(sink: BufferedSink) {
  copyTo(sink)
}

/**
 * Overwrites bytes from the start of the file; any longer existing content past the copied length
 * remains.
 */
suspend fun ByteReadChannel.writeChannelToFile(fileSystem: FileSystem, path: Path) {
  when {
    // The system file system is backed by real files, so copy straight into the file's channel.
    fileSystem === FileSystem.SYSTEM ->
      RandomAccessFile(path.toFile(), "rw").use {
        copyTo(it.channel)
      }
    else ->
      fileSystem.sink(path).buffer().use { sink ->
        copyTo(sink)
      }
  }
}
