/*
 * Supplies a fragment's arguments Bundle on demand for NavArgsLazy in ViewScrambleFragment, and
 * throws an IllegalStateException naming the fragment when no arguments were set. It holds the
 * fragment and reads its arguments only when invoked.
 */
package com.taltator.ixrotia.ui.timer.cubetimer.viewscramble;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException(new StringBuilder("Fragment ").append(this.fragment).append(" has null arguments").toString());
        } else {
            return arguments;
        }
    }

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
