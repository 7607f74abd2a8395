// Stand-in for the AppLovin SDK's start-up classes (not served here): initialization completes at once.
package com.applovin.sdk

import android.content.Context

class AppLovinSdk private constructor() {
    val settings = Settings()

    fun initialize(configuration: AppLovinSdkInitializationConfiguration, listener: SdkInitializationListener) {
        listener.onSdkInitialized(object : AppLovinSdkConfiguration {})
    }

    class Settings {
        fun setMuted(muted: Boolean) {}
    }

    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration)
    }

    companion object {
        private val instance = AppLovinSdk()

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = instance
    }
}

interface AppLovinSdkConfiguration

object AppLovinPrivacySettings {
    /**
     * The consent flag is dropped here; the real AppLovinPrivacySettings stores it for the SDK to
     * use.
     */
    @JvmStatic
    fun setHasUserConsent(hasConsent: Boolean) {}
}

class AppLovinSdkInitializationConfiguration private constructor() {
    class Builder {
        fun setMediationProvider(provider: String) = this
        fun setTestDeviceAdvertisingIds(ids: List<String>) = this
        fun build() = AppLovinSdkInitializationConfiguration()
    }

    companion object {
        @JvmStatic
        fun builder(sdkKey: String) = Builder()
    }
}
