/*
 * Immutable value holding one dashboard entry's integer icon, title and unlocked flag.
 */
package app.puzzle

/**
 * Entries start locked unless unlocked is passed as true.
 */
data class PuzzleDashboardItem(
    val icon: Int,
    val title: String,
    val unlocked: Boolean = false
)
