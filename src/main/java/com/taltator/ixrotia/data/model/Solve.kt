/*
 * One row of solve results: the time, the number, and the mo3, ao5 and ao12 values, all stored as
 * strings.
 */
package com.taltator.ixrotia.data.model

import androidx.annotation.Keep

@Keep
data class Solve(
    val time: String,
    val no: String,
    val mo3: String,
    val ao5: String,
    val ao12: String
)
