// Stand-in for the premium SDK's performance statistics (published nowhere): only logs.
package com.telriro.premiumhelper.performance

import logging.Logger

class PerformanceStats private constructor() {
    fun onNativeAdLoadStarted() = Logger.debug("native ad load started")

    fun onNativeAdLoadFinished(durationMillis: Long) = Logger.debug("native ad load finished after $durationMillis ms")

    companion object {
        private val instance = PerformanceStats()

        fun getInstance() = instance
    }
}
