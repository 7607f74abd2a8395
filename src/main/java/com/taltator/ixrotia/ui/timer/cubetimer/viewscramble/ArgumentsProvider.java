package com.taltator.ixrotia.ui.timer.cubetimer.viewscramble;

import android.os.Bundle;

import androidx.activity.e_2;
import androidx.fragment.app.Fragment;

import vg.Function0;

import wg.Lambda;

/**
 * Supplies the fragment's bundle to NavArgsLazy and throws IllegalStateException naming the
 * fragment when it is null.
 */
public final class ArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        Bundle arguments = this.fragment.E;
        if (arguments == null) {
            throw new IllegalStateException(e_2.a("Fragment ").append(this.fragment).append(" has null arguments").toString());
        } else {
            return arguments;
        }
    }

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
