/*
 * Runs the view model's syncData, which asks the settings repository to decrement solves.
 */
package com.taltator.ixrotia.ui.timer.cubetimer

suspend fun syncTimersCoroutine(fragment: TimerFragment) {
fragment.viewModel.syncData()
}
