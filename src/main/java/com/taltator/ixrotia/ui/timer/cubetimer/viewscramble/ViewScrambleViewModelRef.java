package com.taltator.ixrotia.ui.timer.cubetimer.viewscramble;

import o7.CubeTimerViewModelFactory;

import qh.TypeRef;

/**
 * Subclassed so ref.type carries CubeTimerViewModelFactory for the delegate lookup.
 */
public final class ViewScrambleViewModelRef extends TypeRef<CubeTimerViewModelFactory> {
}
