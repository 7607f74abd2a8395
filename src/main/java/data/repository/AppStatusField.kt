/*
 * Names the AppStatus fields that updateStatus changes, one per entry.
 */
package data.repository

enum class AppStatusField {
    APP_OPEN_COUNT,
    PUZZLE_SOLVE_COUNT,
    ALREADY_DONE,
    IS_RATING_SHOWN,
}
