/*
 * Pairs a display name with an integer image id, and both are read-only.
 */
package com.taltator.ixrotia.data.model

import androidx.annotation.Keep

@Keep
data class DashboardItem(
    val name: String,
    val imageId: Int
)
