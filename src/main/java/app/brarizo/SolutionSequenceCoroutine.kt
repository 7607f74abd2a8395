/*
 * Runs the solver on the four collected rows and reports through exactly one callback, unless the
 * coroutine is cancelled. onSolution receives the found sequence and all row values joined into
 * one string; onError runs when the search throws or returns nothing.
 */
package app.brarizo

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import org.renvefen.tnoodle.puzzle.CoinTetrahedronPuzzle

internal suspend fun SolutionSequenceCoroutine(
    onError: () -> Unit,
    onSolution: (String, String) -> Unit,
    newPuzzleState: MutableState<Array<IntArray>>,
    solveCoroutineActive: MutableState<Boolean>
) {
    var scr: CharSequence? = ""
    // Any Exception or AssertionError leaves scr empty, which leads to the error path.
    try { scr = CoinTetrahedronPuzzle().CoinTetrahedronState(newPuzzleState.value).solveIn(20) }
    catch (_: Exception) {} catch (_: AssertionError) {}
    // If cancelled during the search, neither callback runs and the flag is left unchanged.
    if (!currentCoroutineContext().isActive) return
    if (!scr.isNullOrEmpty()) {
        val scramble = scr.toString()
        val colors = newPuzzleState.value
        var colorFrequency = ""
        // Appends each value's decimal text in row order; rows {1, 2} and {3} give "123".
        colors.forEach { row -> row.forEach { f -> colorFrequency += f } }
        onSolution(scramble, colorFrequency)
    } else { solveCoroutineActive.value = false; onError() }
}
