/*
 * Orders solves newest first, by comparing createdAt with the two arguments swapped.
 */
package com.taltator.ixrotia.ui.timer.cubetimer

import app.entity.SolveEntity

class DescendingSolveComparator : Comparator<SolveEntity> {
    override fun compare(solveA: SolveEntity, solveB: SolveEntity): Int =
        compareValues(solveB.createdAt, solveA.createdAt)
}
