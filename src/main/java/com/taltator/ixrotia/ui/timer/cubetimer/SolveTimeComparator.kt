/*
 * Orders solves by ascending time, comparing the two time values converted to Float.
 */
package com.taltator.ixrotia.ui.timer.cubetimer

import app.entity.SolveEntity

class SolveTimeComparator : Comparator<SolveEntity> {
    override fun compare(solveA: SolveEntity, solveB: SolveEntity): Int =
        compareValues(solveA.time.toFloat(), solveB.time.toFloat())
}
