// Stand-in for the premium SDK's remote config (published nowhere): no remote values are fetched, so every key
// answers the default the code gives (the key's own default, or the one passed with a string key).
package config

import android.os.Bundle

class RemoteConfig(private val appConfig: AppConfig = AppConfig()) {
    enum class AdsProvider { ADMOB, APPLOVIN }

    /** A remote key with the default the app gives it. */
    class Key<T>(val key: String, val defaultValue: T)

    /** The app's own settings handed to the SDK: the debug data bundle (none here). */
    class AppConfig(val debugData: Bundle? = null)

    fun appConfig(): AppConfig = appConfig

    operator fun <T> get(key: Key<T>): T = key.defaultValue

    fun get(key: String, defaultValue: String): String = defaultValue
}
