// Stand-in for the premium SDK's ad error reporter (published nowhere): only logs.
package reporting

import android.app.Application
import logging.Logger

object AdErrorReporter {
    fun reportError(application: Application, adType: String, message: String) = Logger.warn("ad error ($adType): $message")
}
