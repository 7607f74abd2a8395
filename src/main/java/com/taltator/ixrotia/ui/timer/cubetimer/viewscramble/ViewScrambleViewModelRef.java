/*
 * Subclassing Kodein's TypeReference records TimerViewModel.Factory as a type argument that stays
 * readable at runtime.
 */
package com.taltator.ixrotia.ui.timer.cubetimer.viewscramble;

import com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel;

import org.kodein.di.TypeReference;

public final class ViewScrambleViewModelRef extends TypeReference<TimerViewModel.Factory> {
}
