/*
 * Shows a suggestion form with username, email and message fields, whose state is a
 * SuggestionState supplied through a lazily resolved view-model factory. onBindView puts that
 * state into the layout, registers one ErrorView per field with codes 100 to 102, and hands the
 * progress button to the base class for request code 103. A button click validates the inputs and,
 * only if they pass, launches SubmitWork on a scope built over the IO dispatcher. onSuccess shows
 * the String response as a toast and calls afterSuccess, while onError shows the error message.
 * onBindView must run before getInitErrorViews, which otherwise throws.
 */
package com.taltator.ixrotia.ui.suggestion;

import ab.CoroutineUtil;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.p0_2;

import com.taltator.android.library.ui.customviews.ProgressButton;
import com.taltator.ixrotia.R;

import dh.KProperty;

import e.ArrayUtils;

import fh.ScopeFactory;

import gh.CoroutineDispatchers;

import i6.ConfigBuilders;

import java.util.List;
import java.util.Objects;

import lg.Lazy;
import lg.Unit;

import qh.TypeRef;
import qh.TypeTokens;
import qh.ViewModelDelegate;

import r6.SuggestionFragmentBinding;

import s6.FragmentConfig;
import s6.Screen;
import s6.ScreenFragment;

import vg.Function1;

import wg.Lambda;
import wg.PropertyReference1Impl;
import wg.Reflection;

import w5.ErrorView;

import s5.ErrorResponse;

import rc.Toasts;

import c8.Intrinsics;

import l7.SubmitWork;
import l7.SuggestionState;
import l7.SuggestionViewModelFactory;

import a6.Validators;

import b6.SuspendAction;

import z5.BaseFragment;

public final class SuggestionFragment extends ScreenFragment {
    /**
     * Holds the Kotlin property reference for factory; the static initializer fills it before any
     * constructor runs, so provideDelegate can receive it.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Assigned only in onBindView, so it is null until then; getInitErrorViews turns that null
     * into an exception.
     */
    public List<ErrorView> initErrorViews;
    /**
     * Lazy holder of the view-model factory; only getFactory reads its value.
     */
    public final Lazy factory;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(SuggestionFragment.class, "factory",
                "getFactory()Lcom/taltator/ixrotia/ui/suggestion/SuggestionViewModelFactory;", 0);
        Objects.requireNonNull(Reflection.factory);
        properties[0] = reference;
        $$delegatedProperties = properties;
    }

    public SuggestionFragment() {
        super(createConfig());
        TypeRef ref = new SuggestionViewModelRef();
        Lazy lazyValue = TypeTokens.lazyValue;
        // Builds the delegate from the runtime type that SuggestionViewModelRef captures and binds
        // it to the factory property reference.
        factory = ViewModelDelegate.instance(this, TypeTokens.typeToken(ref.type), null)
                .provideDelegate(this, $$delegatedProperties[0]);
    }

    // The screen configuration has to be built before the super constructor runs
    private static FragmentConfig createConfig() {
        // Combines the layout, state class, screen id and both native-ad string resources into the
        // config that ScreenFragment receives.
        FragmentConfig.Builder builder = ConfigBuilders.forLayout(R.layout.fragment_suggestion);
        builder.stateClass = SuggestionState.class;
        builder.screen = Screen.Suggestion;
        builder.nativeAd(R.string.native_ad_suggestion);
        builder.fanNativeAd(R.string.native_ad_suggestion_fan);
        return builder.build();
    }

    @Override
    public void onBindView(ViewDataBinding binding) {
        SuggestionFragmentBinding dataBinding = (SuggestionFragmentBinding) binding;
        dataBinding.setState((SuggestionState) getState());
        // In these $default calls the mask 1 marks the first optional argument, so the 0 passed is
        // ignored and that parameter's default is used.
        BaseFragment.applyInsets$default(this, 0, 1, null);
        BaseFragment.applyWindowPadding$default(this, 0, 1, null);
        Object errorViewCompanion = ErrorView.Companion;
        // Codes 100, 101 and 102 each tie one text field and its input layout to an error target.
        initErrorViews = ArrayUtils.listOf(new ErrorView[]{
                new ErrorView(dataBinding.usernameTextInputLayout, dataBinding.usernameEditText, 100),
                new ErrorView(dataBinding.emailTextInputLayout, dataBinding.emailEditText, 101),
                new ErrorView(dataBinding.messageTextInputLayout, dataBinding.messageEditText, 102)
        });
        progressButton = dataBinding.progressButton;
        // Request code whose progress the button shows until it succeeds
        progressCode = 103;
        progressState = ProgressButton.State.SUCCESS;
    }

    @Override
    public p0_2 getFactory() {
        // Forcing the lazy value creates the factory on first access; the cast fails if it is not
        // a SuggestionViewModelFactory.
        return (SuggestionViewModelFactory) factory.getValue();
    }

    @Override
    public void onError(ErrorResponse error, int customCode) {
        // customCode is ignored, so every error on this screen becomes a toast of the response
        // message.
        Toasts.show(this, error.message);
    }

    @Override
    public void onSuccess(Object response, int customCode) {
        // The response must be a String, or the cast throws ClassCastException before afterSuccess
        // runs.
        Toasts.show(this, (String) response);
        afterSuccess();
    }

    @Override
    public List<ErrorView> getInitErrorViews() {
        List<ErrorView> list = initErrorViews;
        // Reached before onBindView assigns the list; the following throw null makes sure an
        // exception is raised even if that call returns.
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("initErrorViews");
            throw null;
        }
        return list;
    }

    @Override
    public void setupListeners() {
        // One-argument function used as the click handler; it ignores its argument and always
        // returns Unit.
        final class SubmitClickHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                BaseFragment fragment = SuggestionFragment.this;
                KProperty[] properties = SuggestionFragment.$$delegatedProperties;
                SuggestionState state = (SuggestionState) fragment.getState();
                // Mask 2 leaves the int argument at its default; a false result skips submission,
                // so nothing is launched.
                if (Validators.DefaultImpls.validate$default(state, state.getInputs(), 0, 2, null)) {
                    SubmitWork work = new SubmitWork(state, null);
                    // Mask 3 leaves context and start at their defaults, so only the scope and the
                    // wrapped SubmitWork are supplied.
                    CoroutineUtil.launch(ScopeFactory.create(CoroutineDispatchers.IO), null, null,
                            new SuspendAction(work, null), 3, null);
                }
                return Unit.INSTANCE;
            }

            public SubmitClickHandler() {
                super(1);
            }
        }
        ((SuggestionFragmentBinding) getBinding()).progressButton.setOnClickListener(new SubmitClickHandler());
    }
}
