// Stand-in for the premium SDK's logger (part of the closed SDK, published nowhere): forwards to Timber.
package logging

import timber.log.Timber

object Logger {
    /** The SDK's shared instance, as PremiumBridge names it. */
    val shared: Logger get() = this

    fun log(message: String, vararg args: Any?) = Timber.i(message, *args)
    fun debug(message: String) = Timber.d(message)
    fun info(message: String) = Timber.i(message)
    fun warn(message: String) = Timber.w(message)
    fun error(message: String) = Timber.e(message)
    fun error(throwable: Throwable) = Timber.e(throwable)
}
