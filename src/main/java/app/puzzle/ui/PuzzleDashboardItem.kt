/*
 * Holds a dashboard entry's icon, title and unlocked flag, which defaults to false.
 */
package app.puzzle.ui

data class PuzzleDashboardItem(
    val icon: Int,
    val title: String,
    val unlocked: Boolean = false
)
