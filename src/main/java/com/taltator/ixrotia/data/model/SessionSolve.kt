/*
 * A mutable name and time pair, with the time kept as text rather than a number.
 */
package com.taltator.ixrotia.data.model

import androidx.annotation.Keep

@Keep
data class SessionSolve(var name: String, var time: String)
