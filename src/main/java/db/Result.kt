/*
 * Load outcome: still loading, succeeded with data, or failed with an exception.
 */
package db

sealed interface Result<out T> {
    data object Loading: Result<Nothing>
    data class Success<T>(val data: T): Result<T>
    data class Failed(val error: Exception): Result<Nothing>
}
