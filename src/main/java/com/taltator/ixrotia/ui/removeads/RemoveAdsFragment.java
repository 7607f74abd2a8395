package com.taltator.ixrotia.ui.removeads;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.p0_2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.taltator.ixrotia.R;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.List;
import java.util.Objects;


import base.BaseFragment;
import base.FragmentConfig;
import base.Screen;

import config.FragmentBuilder;

import databinding.RemoveAdsBinding;

import di.TypeReference;
import di.ViewModelDelegates;
import di.ViewModelTypes;

import extensions.ViewExtensions;

import lazy.Lazy;

import listeners.BillingClientStateListener;
import listeners.BillingPurchasesListener;
import listeners.RemoveAdsClickListener;

import reflect.KProperty;

import runtime.MutablePropertyReference1Impl;
import runtime.Reflection;

import util.ToastUtils;

import viewmodel.RemoveAdsViewModel;

/**
 * Remove-ads screen that connects to Play Billing and starts a purchase for the chosen SKU.
 */
public final class RemoveAdsFragment extends BaseFragment {

    /**
     * Holds the single delegated property "factory", read through factoryDelegate by getFactory.
     */
    public static final KProperty[] DELEGATED_PROPERTIES;

    public final Lazy factoryDelegate;
    public final PurchasesUpdatedListener purchasesUpdatedListener;
    public BillingFlowParams billingFlowParams;
    public BillingClient billingClient;
    public List<SkuDetails> skuDetailsList;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl factoryProperty = new MutablePropertyReference1Impl(RemoveAdsFragment.class, "factory",
                "getFactory()Lcom/taltator/ixrotia/ui/timer/cubetimer/TimerViewModel$Factory;", 0);
        Objects.requireNonNull(Reflection.a);
        properties[0] = factoryProperty;
        DELEGATED_PROPERTIES = properties;
    }

    /**
     * The view-model factory is resolved lazily through the delegate, so nothing is looked up
     * until getFactory is first called.
     */
    public RemoveAdsFragment() {
        super(createConfig());
        TypeReference typeReference = new RemoveAdsViewModelType();
        Lazy cache = ViewModelTypes.cache;
        this.factoryDelegate = ViewModelDelegates.instance(this, ViewModelTypes.typeOf(typeReference.a), null)
                .provideDelegate(this, DELEGATED_PROPERTIES[0]);
        // Created once per fragment and handed to each billing client built in onBindingCreated.
        this.purchasesUpdatedListener = new BillingPurchasesListener(this, 0);
    }

    /**
     * Starts the billing library's purchase flow for the chosen SKU. Any non-OK result shows a
     * generic error toast.
     */
    public final void launchPurchaseFlow(SkuDetails skuDetails) {
        this.billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        BillingResult result = this.billingClient.launchBillingFlow(requireActivity(), this.billingFlowParams);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            String message = getString(R.string.something_went_wrong_please_try_again);
            ToastUtils.showMessage(this, message);
        }
    }

    private static FragmentConfig createConfig() {
        FragmentConfig.Builder builder = FragmentBuilder.forLayout(R.layout.fragment_remove_ads);
        builder.viewModelClass = RemoveAdsViewModel.class;
        builder.screen = Screen.RemoveAds;
        return builder.build();
    }

    @Override
    public void onBindingCreated(ViewDataBinding viewDataBinding) {
        RemoveAdsBinding removeAdsBinding = (RemoveAdsBinding) viewDataBinding;
        removeAdsBinding.setViewModel((RemoveAdsViewModel) getViewModel());
        ViewExtensions.setBottomNavVisible$default(this, 0, 1, null);
        ViewExtensions.setToolbarVisible$default(this, 0, 1, null);
        FragmentActivity activity = requireActivity();
        // The client is stored before connecting so launchPurchaseFlow can use it once the
        // connection is ready.
        BillingClient client = BillingClient.newBuilder(activity)
                .setListener(this.purchasesUpdatedListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        this.billingClient = client;
        client.startConnection(new BillingClientStateListener(this));
        LinearLayout linearLayout = ((RemoveAdsBinding) getBinding()).prices;
        ToastUtils.hide(linearLayout);
        TextView textView = ((RemoveAdsBinding) getBinding()).tvTitle;
        ToastUtils.hide(textView);
        MaterialToolbar materialToolbar = ((RemoveAdsBinding) getBinding()).toolbar;
        ToastUtils.hide(materialToolbar);
        ProgressBar progressBar = ((RemoveAdsBinding) getBinding()).progressBar;
        ToastUtils.show(progressBar);
    }

    @Override
    public p0_2 getFactory() {
        return (RemoveAdsViewModel.Factory) this.factoryDelegate.getValue();
    }

    @Override
    public void initClickListeners() {
        ((RemoveAdsBinding) getBinding()).backButton.setOnClickListener(new RemoveAdsClickListener(this, 0));
        ((RemoveAdsBinding) getBinding()).firstPriceButton.setOnClickListener(new RemoveAdsClickListener(this, 1));
        ((RemoveAdsBinding) getBinding()).secondPriceButton.setOnClickListener(new RemoveAdsClickListener(this, 2));
    }
}
