package com.taltator.ixrotia.data.model

import androidx.annotation.Keep

/**
 * Kept under shrinking; imageId may be null, so callers must handle a pattern without an icon.
 */
@Keep
data class Pattern(
    val id: String, // Unique identifier for the pattern
    val name: String, // Display name of the pattern
    var imageId: Int?, // Drawable resource ID for the pattern's icon, nullable
    val scramble: String // The scramble sequence for the puzzle
)
