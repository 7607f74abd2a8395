package app.network

import okio.BufferedSink
import okio.FileSystem
import okio.Path

/**
 * A thin abstraction over a response body that can be written to a sink or a
 * file.
 */
interface ResponseBody : AutoCloseable {
    /**
     * Suspends while the whole body is copied into the given sink.
     */
    suspend fun writeTo(sink: BufferedSink)
    suspend fun writeToFile(fileSystem: FileSystem, path: Path)
}
