/*
 * Resolves the lifecycle-owner composition local at runtime by reflection, using the Compose UI
 * getter when it exists and is not marked deprecated. Otherwise it falls back to a static local
 * whose default throws.
 */
package app.compose.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.ProvidableCompositionLocal as ProvidableLocal
import androidx.compose.runtime.staticCompositionLocalOf
import java.lang.Deprecated as ExcludedMarker

/**
 * Any failure, such as a missing class or method, is caught by runCatching and selects the
 * fallback.
 */
val localLifecycleOwner: ProvidableLocal<LifecycleOwner> =
    runCatching {
        val owner = LifecycleOwner::class.java.classLoader!!

        val compositionLocalsClass =
            owner.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
        val method = compositionLocalsClass.getMethod("getLocalLifecycleOwner")

        // The getter is only used when it does not carry the excluding annotation
        val isPresent = method.annotations.any { it is ExcludedMarker }

        if (!isPresent)
            // The safe cast yields null on a type mismatch, which also selects the fallback.
            method.invoke(null) as? ProvidableLocal<LifecycleOwner>
        else
            null
    }.getOrNull() ?: staticCompositionLocalOf { missingLifecycleOwner() }

private fun missingLifecycleOwner(): LifecycleOwner {
    // Throws IllegalStateException when the local is read with nothing provided.
    error("CompositionLocal LocalLifecycleOwner not present")
}
