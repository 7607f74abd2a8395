/*
 * Holds a solve's solution and state. ScrambleSolve.toAnalyticsSolve fills createdAt from its own
 * value instead of using the construction-time default.
 */
package com.taltator.ixrotia.data.model

import androidx.annotation.Keep

@Keep
data class AnalyticsSolve(
    val solution: String,
    val state: String,
    var createdAt: Long = System.currentTimeMillis()
)
