// Stand-in for the premium SDK's log file loader (published nowhere): lists the files of the app's "logs" folder
// (none are written here, as the SDK's file logger is not part of the build).
package loader

import android.content.Context
import model.LogItem
import java.io.File

object LogsLoader {
    fun loadLogs(context: Context): List<LogItem> =
        File(context.filesDir, "logs").listFiles().orEmpty().sortedBy { it.name }.map { LogItem(it.path) }
}
