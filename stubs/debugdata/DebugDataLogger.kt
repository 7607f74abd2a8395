// Stand-in for the premium SDK's on-screen debug data logger (published nowhere): only logs.
package debugdata

import android.util.Log

class DebugDataLogger {
    fun logMessage(message: String, color: Int) {
        Log.d("DebugData", message)
    }
}
