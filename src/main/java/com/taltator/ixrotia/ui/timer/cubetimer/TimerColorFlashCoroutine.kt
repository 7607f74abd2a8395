package com.taltator.ixrotia.ui.timer.cubetimer

import android.graphics.Color
import com.taltator.ixrotia.ui.customviews.SpeedCubeTimer
import kotlinx.coroutines.delay

suspend fun timerColorFlashCoroutine(
    timer: SpeedCubeTimer,
    fragment: TimerFragment
) {
    // Red shows for half a second, then the color depends on the timer's status.
    timer.textColor = Color.RED
    delay(500)
    // Status START turns the timer white and stopped; any other status leaves it green and ready.
    if (timer.status == SpeedCubeTimer.TimerStatus.START) {
        timer.textColor = Color.WHITE
        timer.status = SpeedCubeTimer.TimerStatus.STOP
    } else {
        timer.textColor = Color.GREEN
        timer.showPlaceholder()
        timer.status = SpeedCubeTimer.TimerStatus.READY

    }
}
