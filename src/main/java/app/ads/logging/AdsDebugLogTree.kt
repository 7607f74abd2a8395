/*
 * Acts as a Timber tree that passes only messages whose text contains one of the four bracketed
 * manager tags to DebugDataLogger, with a color picked from the priority.
 */
package app.ads.logging

import debugdata.DebugDataLogger
import timber.log.Timber

// Forwards messages of the ad managers to the debug data logger, colored by priority.
class AdsDebugLogTree(private val debugDataLogger: DebugDataLogger) : Timber.Tree() {

    private val ignoredTags = listOf(
        "[InterstitialManager]",
        "[RewardedManager]",
        "[NativeAdManager]",
        "[BannerManager]"
    )

    private val priorityColors = mapOf(
        android.util.Log.INFO to android.graphics.Color.YELLOW,
        android.util.Log.ERROR to android.graphics.Color.RED
    )

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        for (ignoredTag in ignoredTags) {
            if (message.contains(ignoredTag)) {
                // INFO gives yellow, ERROR gives red, and any other priority, such as WARN, falls
                // back to white.
                val color = priorityColors.getOrDefault(priority, android.graphics.Color.WHITE)
                debugDataLogger.logMessage(message, color)
                // Stopping here logs a message that contains two tags only once.
                break
            }
        }
    }
}
