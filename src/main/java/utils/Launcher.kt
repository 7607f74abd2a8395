package utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** Runs UI work on the main thread from callbacks that arrive on other threads (e.g. a solver's). */
object Launcher : CoroutineScope by MainScope()
