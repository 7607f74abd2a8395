/*
 * Shows a scramble for one cube size, taking the title and size from navigation arguments and its
 * state from a lazily resolved CubeTimerViewModelFactory. Arguments are parsed lazily through
 * NavArgsLazy and ArgumentsProvider, so the first getArgs call, in onBindView, fails if the
 * fragment has no arguments. onBindView binds the state and title, maps the size string to a
 * CubeType and launches ScrambleWork with the binding, the fragment and that type on a scope built
 * over the main dispatcher.
 */
package com.taltator.ixrotia.ui.timer.cubetimer.viewscramble;

import ab.CoroutineUtil;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.p0_2;
import androidx.navigation.NavArgsLazy;

import com.taltator.ixrotia.R;

import dh.KProperty;

import fh.ScopeFactory;

import gh.CoroutineDispatchers;

import i6.ConfigBuilders;

import java.util.Objects;

import lg.Lazy;

import lh.MainDispatcherHolder;

import o7.CubeTimerViewModelFactory;
import o7.ViewScrambleState;

import qh.TypeRef;
import qh.TypeTokens;
import qh.ViewModelDelegate;

import r6.ViewScrambleFragmentBinding;

import s6.FragmentConfig;
import s6.Screen;
import s6.ScreenFragment;

import h7.CubeType;

import p7.ScrambleWork;
import p7.ViewScrambleArgs;

import b6.SuspendActionAlt;

import wg.PropertyReference1Impl;
import wg.Reflection;

public final class ViewScrambleFragment extends ScreenFragment {
    public static final KProperty[] $$delegatedProperties;
    public final Lazy factory;
    /**
     * Parsed navigation arguments, built on first access from the Bundle that ArgumentsProvider
     * returns.
     */
    public final NavArgsLazy args;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(ViewScrambleFragment.class, "factory",
                "getFactory()Lcom/taltator/ixrotia/ui/timer/cubetimer/v2/CubeTimerViewModelFactory;", 0);
        Objects.requireNonNull(Reflection.factory);
        properties[0] = reference;
        $$delegatedProperties = properties;
    }

    public ViewScrambleFragment() {
        super(createConfig());
        TypeRef ref = new ViewScrambleViewModelRef();
        Lazy lazyValue = TypeTokens.lazyValue;
        factory = ViewModelDelegate.instance(this, TypeTokens.typeToken(ref.type), null)
                .provideDelegate(this, $$delegatedProperties[0]);
        // The Kotlin class of ViewScrambleArgs tells NavArgsLazy which argument type to build.
        args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(ViewScrambleArgs.class), new ArgumentsProvider(this));
    }

    // The screen configuration has to be built before the super constructor runs
    private static FragmentConfig createConfig() {
        FragmentConfig.Builder builder = ConfigBuilders.forLayout(R.layout.fragment_view_scramble);
        builder.stateClass = ViewScrambleState.class;
        builder.includeAd = false;
        builder.nativeAd(R.string.native_ad_timer);
        builder.fanNativeAd(R.string.native_ad_timer_fan);
        builder.screen = Screen.ViewScramble;
        return builder.build();
    }

    @Override
    public void onBindView(ViewDataBinding binding) {
        ViewScrambleFragmentBinding dataBinding = (ViewScrambleFragmentBinding) binding;
        dataBinding.setState((ViewScrambleState) getState());
        dataBinding.setArgs(getArgs().getTitle());
        String size = getArgs().getSize();
        CubeType cubeType;
        // Matches exact strings; any other size, such as "8x8x8", falls to the default and yields
        // a 7x7x7 cube, while a null size makes the switch throw NullPointerException.
        switch (size) {
            case "2x2x2":
                cubeType = CubeType.REGULAR_2X2X2;
                break;
            case "3x3x3":
                cubeType = CubeType.REGULAR_3X3X3;
                break;
            case "4x4x4":
                cubeType = CubeType.REGULAR_4X4X4;
                break;
            case "5x5x5":
                cubeType = CubeType.REGULAR_5X5X5;
                break;
            case "6x6x6":
                cubeType = CubeType.REGULAR_6X6X6;
                break;
            default:
                cubeType = CubeType.REGULAR_7X7X7;
                break;
        }
        ScrambleWork work = new ScrambleWork(dataBinding, this, cubeType, null);
        CoroutineDispatchers dispatchers = CoroutineDispatchers.INSTANCE;
        // Mask 3 leaves context and start at their defaults, so only the main-dispatcher scope and
        // the wrapped ScrambleWork are supplied.
        CoroutineUtil.launch(ScopeFactory.create(MainDispatcherHolder.main), null, null,
                new SuspendActionAlt(work, null), 3, null);
    }

    @Override
    public p0_2 getFactory() {
        // Forces the lazy delegate and casts its value to CubeTimerViewModelFactory.
        return (CubeTimerViewModelFactory) factory.getValue();
    }

    @Override
    public void onContentReady(View rootLayout, int width, int height) {}

    public final ViewScrambleArgs getArgs() {
        // Every call goes through NavArgsLazy; onBindView calls it twice, once for the title and
        // once for the size.
        return (ViewScrambleArgs) args.getValue();
    }
}
