package com.taltator.ixrotia.data.model

import androidx.annotation.Keep

/**
 * Both times are plain strings, so any formatting or parsing happens outside this class.
 */
@Keep
data class OneToOneSolve(
    val number: String, // Solve number
    var player1Time: String, // Player 1 time, mutable
    var player2Time: String  // Player 2 time, mutable
)
