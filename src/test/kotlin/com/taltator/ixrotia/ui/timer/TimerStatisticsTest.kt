/*
 * Checks the statistics the session view shows and the clock text of a time, by calling the
 * companion of TimerFragment and BaseTimerFragment directly with no Android runtime. Each test
 * builds solves from plain time strings and compares the returned text, where "-" means too few
 * solves and "DNF" means the result cannot be counted.
 */
package com.taltator.ixrotia.ui.timer

import app.entity.SolveEntity
import com.taltator.ixrotia.ui.timer.cubetimer.TimerFragment
import org.junit.Assert.assertEquals
import org.junit.Test

/** The timer's statistics (TimerFragment's companion, used by the session view) and time format. */
class TimerStatisticsTest {
    /**
     * Ids start at 1 and createdAt follows the argument order, so the last argument is always the
     * newest solve.
     */
    private fun solves(vararg times: String) =
        times.mapIndexed { i, t -> SolveEntity(id = i + 1, sectionId = 1, userId = 1, time = t, createdAt = i.toLong()) }

    @Test
    fun ao5DropsBestAndWorstOfTheNewestFiveAndOneDnfCountsAsWorst() {
        // Four solves are one short of an Ao5, so the result is "-".
        assertEquals("-", TimerFragment.computeAo5(solves("10", "11", "12", "13")))
        // Dropping 10 and 20 leaves 11, 12 and 13, whose mean is 12.0.
        assertEquals("12.0", TimerFragment.computeAo5(solves("10", "11", "12", "13", "20")))
        // The oldest solve, 50, is outside the newest five, so it does not change the 12.0.
        assertEquals("12.0", TimerFragment.computeAo5(solves("50", "10", "11", "12", "13", "20")))
        // The single DNF is dropped as the worst solve, leaving 11, 12 and 13 again.
        assertEquals("12.0", TimerFragment.computeAo5(solves("10", "11", "12", "13", "DNF")))
        // Only one DNF can be dropped, so the second one makes the average DNF.
        assertEquals("DNF", TimerFragment.computeAo5(solves("10", "DNF", "12", "13", "DNF")))
    }

    @Test
    fun ao12DropsBestAndWorstOfTwelveAndOneDnfCountsAsWorst() {
        // copyOf(n) returns nullable elements and requireNoNulls turns them back into an
        // Array<String> for the vararg.
        val twelve = (1..12).map { it.toString() }.toTypedArray()
        assertEquals("-", TimerFragment.computeAo12(solves(*twelve.copyOf(11).requireNoNulls())))
        // Dropping 1 and 12 leaves 2 to 11, which sum to 65; divided by 10 that gives 6.5.
        assertEquals("6.5", TimerFragment.computeAo12(solves(*twelve)))
        assertEquals("6.5", TimerFragment.computeAo12(solves(*twelve.copyOf(11).requireNoNulls(), "DNF")))
        // Ten times plus two DNFs leaves one DNF after the worst is dropped, so the result is DNF.
        assertEquals("DNF", TimerFragment.computeAo12(solves(*twelve.copyOf(10).requireNoNulls(), "DNF", "DNF")))
    }

    @Test
    fun mo3AndMeanKeepEveryResultSoAnyDnfMakesThemDnf() {
        // Mean of 10, 11 and 12; neither mean drops a solve.
        assertEquals("11.0", TimerFragment.computeMo3(solves("10", "11", "12")))
        assertEquals("DNF", TimerFragment.computeMo3(solves("10", "DNF", "12")))
        assertEquals("10.75", TimerFragment.computeMean(solves("10", "11.5")))
        assertEquals("DNF", TimerFragment.computeMean(solves("10", "DNF")))
    }

    @Test
    fun bestSkipsDnfWhileWorstIsTheSlowestOrDnf() {
        assertEquals("11.25", TimerFragment.getBestSolve(solves("12.5", "DNF", "11.25")))
        assertEquals("14.5", TimerFragment.getWorstSolveTime(solves("11.25", "14.5", "12.5")))
        assertEquals("DNF", TimerFragment.getWorstSolveTime(solves("11.25", "DNF")))
    }

    @Test
    fun timeFormatRoundsHundredthsAndShowsMinutes() {
        // 75.5 s is 1 minute and 15.5 s; the seconds get two digits before and after the point.
        assertEquals("1:15.50", BaseTimerFragment.formatTime("75.5"))
        assertEquals("1:04.02", BaseTimerFragment.formatTime("64.02"))
        assertEquals("10:05.25", BaseTimerFragment.formatTime("605.25"))
        // Under a minute the string comes back unchanged.
        assertEquals("12.3", BaseTimerFragment.formatTime("12.3"))
        assertEquals("DNF", BaseTimerFragment.formatTime("DNF"))
    }
}
