/*
 * Fragment screen where the user pays to remove ads through Play Billing. onBindingCreated binds
 * the view model, creates a BillingClientImpl with the purchases listener, starts its connection
 * and puts the layout in its initial state. launchPurchaseFlow checks a single SkuDetails, builds
 * BillingFlowParams, checks the client's feature flags, fills a Bundle of buy-intent extras and
 * waits up to five seconds for a buy intent. It then starts ProxyBillingActivity with the returned
 * PendingIntent; any non-zero result code ends in a generic toast. billingClient is shared state:
 * it must be set by onBindingCreated before launchPurchaseFlow runs.
 */
package com.taltator.ixrotia.ui.removeads;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.p0_2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.taltator.ixrotia.R;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseFragment;
import base.FragmentConfig;
import base.Screen;

import billing.BillingFlowParams;
import billing.BillingResult;
import billing.BillingResults;
import billing.BuyIntentCallable;
import billing.BuyIntentExtraParamsCallable;
import billing.PurchasesUpdatedListener;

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

import playbilling.BillingHelper;

import reflect.KProperty;

import runtime.MutablePropertyReference1Impl;
import runtime.Reflection;

import util.ToastUtils;

import viewmodel.RemoveAdsViewModel;

public final class RemoveAdsFragment extends BaseFragment {

    /**
     * Holds one property reference, at index 0, that the constructor passes to provideDelegate as
     * the key for the "factory" delegate.
     */
    public static final KProperty[] DELEGATED_PROPERTIES;

    /**
     * Lazily supplies the factory that getFactory returns; the value is created on first access,
     * not in the constructor.
     */
    public final Lazy factoryDelegate;
    /**
     * Built in the constructor and handed to every BillingClientImpl this fragment creates, so
     * purchase updates reach this fragment.
     */
    public final PurchasesUpdatedListener purchasesUpdatedListener;
    /**
     * Holds the params from the most recent launchPurchaseFlow call; the buy-intent code reads
     * them back from this field.
     */
    public BillingFlowParams billingFlowParams;
    /**
     * Assigned in onBindingCreated. launchPurchaseFlow casts it to BillingClientImpl, so a null
     * value gets through the cast and then fails with a NullPointerException at isReady.
     */
    public BillingClient billingClient;
    public List<SkuDetails> skuDetailsList;

    static {
        // The array has exactly one slot, because the constructor reads only
        // DELEGATED_PROPERTIES[0].
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl factoryProperty = new MutablePropertyReference1Impl(RemoveAdsFragment.class, "factory",
                "getFactory()Lcom/taltator/ixrotia/ui/timer/cubetimer/TimerViewModel$Factory;", 0);
        Objects.requireNonNull(Reflection.a);
        properties[0] = factoryProperty;
        DELEGATED_PROPERTIES = properties;
    }

    public RemoveAdsFragment() {
        // createConfig is static because it runs inside the super call, before any instance field
        // exists.
        super(createConfig());
        // The anonymous-subclass type token keeps the generic argument RemoveAdsViewModel.Factory,
        // which typeOf turns into the type used to look up the factory.
        TypeReference typeReference = new RemoveAdsViewModelType();
        Lazy cache = ViewModelTypes.cache;
        this.factoryDelegate = ViewModelDelegates.instance(this, ViewModelTypes.typeOf(typeReference.a), null)
                .provideDelegate(this, DELEGATED_PROPERTIES[0]);
        // The second argument, 0, is the case number BillingPurchasesListener receives alongside
        // this fragment.
        this.purchasesUpdatedListener = new BillingPurchasesListener(this, 0);
    }

    /**
     * Runs on the caller's thread and blocks for up to five seconds on future.get, so a slow
     * billing service holds up that thread for that long.
     */
    public final void launchPurchaseFlow(SkuDetails skuDetails) {
        ArrayList<SkuDetails> detailsList = new ArrayList<>();
        detailsList.add(skuDetails);
        // The list holds only the given item, so it is never empty; a null argument is caught by
        // the loop below and throws IllegalArgumentException.
        if (detailsList.isEmpty()) {
            throw new IllegalArgumentException("SkuDetails must be provided.");
        }
        int size = detailsList.size();
        int next;
        for (int index = 0; index < size; index = next) {
            next = index + 1;
            if (detailsList.get(index) == null) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
        }
        // With one item these cross-item checks are skipped. With several, a type mismatch throws
        // only when neither type is "play_pass_subs": "inapp" next to "subs" throws, while
        // "play_pass_subs" next to "subs" passes.
        if (detailsList.size() > 1) {
            SkuDetails firstDetails = detailsList.get(0);
            String type = firstDetails.getType();
            int typeCount = detailsList.size();
            for (int index = 0; index < typeCount; index++) {
                SkuDetails otherDetails = detailsList.get(index);
                if (!type.equals("play_pass_subs") && !otherDetails.getType().equals("play_pass_subs") && !type.equals(otherDetails.getType())) {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
            }
            // The e() value of the first item is the reference that every other item's e() must
            // equal, with the same "play_pass_subs" exemption as the type check.
            String packageName = firstDetails.e();
            int packageCount = detailsList.size();
            for (int index = 0; index < packageCount; index++) {
                SkuDetails otherDetails = detailsList.get(index);
                if (!type.equals("play_pass_subs") && !otherDetails.getType().equals("play_pass_subs") && !packageName.equals(otherDetails.e())) {
                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                }
            }
        }
        // Only field a can end up true. b, c and d are null, e is 0 and g is false, so most
        // optional extras below are never added for this flow.
        BillingFlowParams params = new BillingFlowParams();
        // a is true when the first item's e() is non-empty. Example: a non-empty value sets a,
        // which forces the extra-params check at the feature gate below.
        params.a = !detailsList.get(0).e().isEmpty();
        params.b = null;
        params.d = null;
        params.c = null;
        params.e = 0;
        params.f = detailsList;
        params.g = false;
        this.billingFlowParams = params;
        BillingClient client = this.billingClient;
        Activity activity = requireActivity();
        BillingFlowParams flowParams = this.billingFlowParams;
        // The cast ties this method to the BillingClientImpl created in onBindingCreated and gives
        // access to its feature flags h, j, k, m, n, o and p.
        BillingClientImpl clientImpl = (BillingClientImpl) client;
        BillingResult result;
        // Requests a buy intent and starts the purchase screen; failures are reported through the client
        done: {
            report: {
                disconnected: {
                    // A client that is not ready skips all the work and ends as
                    // SERVICE_DISCONNECTED.
                    if (clientImpl.isReady()) {
                        ArrayList skuList = new ArrayList<>();
                        skuList.addAll(flowParams.f);
                        SkuDetails firstSku = (SkuDetails) skuList.get(0);
                        String skuType = firstSku.getType();
                        // A "subs" item needs flag h on the client; without it the flow stops with
                        // SUBSCRIPTIONS_NOT_SUPPORTED.
                        if (skuType.equals("subs") && !clientImpl.h) {
                            int logLevel = BillingHelper.LOG_LEVEL;
                            result = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED;
                            break report;
                        }
                        // The expression is 1 when any of g, b, d, e or a is set. With the params
                        // built above only a can be set, so flag j is required exactly when the
                        // first item's e() is non-empty; otherwise the result is
                        // EXTRA_PARAMS_NOT_SUPPORTED.
                        if ((!flowParams.g && flowParams.b == null && flowParams.d == null && flowParams.e == 0 && !flowParams.a ? 0 : 1) != 0 && !clientImpl.j) {
                            int logLevel = BillingHelper.LOG_LEVEL;
                            result = BillingResults.EXTRA_PARAMS_NOT_SUPPORTED;
                            break report;
                        }
                        // Several items would need flag o; with the one item passed in, this never
                        // triggers.
                        if (skuList.size() > 1 && !clientImpl.o) {
                            int logLevel = BillingHelper.LOG_LEVEL;
                            result = BillingResults.MULTI_ITEM_NOT_SUPPORTED;
                            break report;
                        }
                        String skusString = "";
                        for (int index = 0; index < skuList.size(); index++) {
                            String prefix = String.valueOf(skusString);
                            String element = String.valueOf(skuList.get(index));
                            int prefixLength = prefix.length();
                            int elementLength = element.length();
                            skusString = androidx.activity.d_2.a(new StringBuilder(prefixLength + elementLength), prefix, element);
                            // The separator goes after every element except the last, so a single
                            // item gets no trailing comma.
                            if (index < skuList.size() - 1) {
                                skusString = String.valueOf(skusString).concat(", ");
                            }
                        }
                        int skusLength = String.valueOf(skusString).length();
                        int typeLength = skuType.length();
                        new StringBuilder(skusLength + 41 + typeLength);
                        int logLevel = BillingHelper.LOG_LEVEL;
                        Handler handler;
                        Callable callable;
                        // Flag j chooses the extras-based callable with a Bundle of parameters;
                        // without j, the plain callable gets only the first item and its type.
                        if (clientImpl.j) {
                            boolean supportsApi9 = clientImpl.k;
                            boolean pendingPurchases = clientImpl.p;
                            String libraryVersion = clientImpl.b;
                            Bundle extraParams = new Bundle();
                            // The library version string from the client goes into every extras
                            // bundle.
                            extraParams.putString("playBillingLibraryVersion", libraryVersion);
                            int prorationMode = flowParams.e;
                            // Zero means no proration mode, so the key is left out; this flow
                            // always leaves e at 0.
                            if (prorationMode != 0) {
                                extraParams.putInt("prorationMode", prorationMode);
                            }
                            if (!TextUtils.isEmpty(flowParams.b)) {
                                extraParams.putString("accountId", flowParams.b);
                            }
                            if (!TextUtils.isEmpty(flowParams.d)) {
                                extraParams.putString("obfuscatedProfileId", flowParams.d);
                            }
                            if (flowParams.g) {
                                extraParams.putBoolean("vr", true);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putStringArrayList("skusToReplace",
                                        new ArrayList<>(Arrays.asList(new String[]{null})));
                            }
                            if (!TextUtils.isEmpty(flowParams.c)) {
                                extraParams.putString("oldSkuPurchaseToken", flowParams.c);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString("oldSkuPurchaseId", null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString("paymentsPurchaseParams", null);
                            }
                            // Pending purchases are enabled only when both k and p are set on the
                            // client.
                            if (supportsApi9 && pendingPurchases) {
                                extraParams.putBoolean("enablePendingPurchases", true);
                            }
                            // Apart from detailsTokens, which gets only non-empty tokens, each
                            // list gets one entry per item even when the value is empty or zero,
                            // so positions match skuList.
                            ArrayList<String> detailsTokens = new ArrayList<>();
                            ArrayList<String> offerIdTokens = new ArrayList<>();
                            ArrayList<String> offerIds = new ArrayList<>();
                            ArrayList<Integer> offerTypes = new ArrayList<>();
                            ArrayList<String> serializedDocIds = new ArrayList<>();
                            int skuCount = skuList.size();
                            boolean hasOfferIdToken = false;
                            boolean hasOfferId = false;
                            int hasOfferType = 0;
                            boolean hasSerializedDocId = false;
                            for (int index = 0; index < skuCount; index++) {
                                SkuDetails details = (SkuDetails) skuList.get(index);
                                if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                    detailsTokens.add(details.b.optString("skuDetailsToken"));
                                }
                                // offer_id_token is read from the raw JSON string in details.a
                                // rather than from the parsed object b; malformed JSON leaves the
                                // token as "".
                                String originalJson = details.a;
                                String offerIdToken = "";
                                try {
                                    offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                } catch (JSONException e) {}
                                String offerId = details.b.optString("offer_id");
                                int offerType = details.b.optInt("offer_type");
                                String serializedDocId = details.b.optString("serializedDocid");
                                offerIdTokens.add(offerIdToken);
                                hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                offerIds.add(offerId);
                                hasOfferId |= !TextUtils.isEmpty(offerId);
                                offerTypes.add(Integer.valueOf(offerType));
                                // hasOfferType works as a flag held in an int: it becomes 1 once
                                // any item has a non-zero offer type and stays 1.
                                hasOfferType |= offerType != 0 ? 1 : 0;
                                hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                serializedDocIds.add(serializedDocId);
                            }
                            if (!detailsTokens.isEmpty()) {
                                extraParams.putStringArrayList("skuDetailsTokens", detailsTokens);
                            }
                            // An offer ID token with flag m off stops the flow with
                            // OFFER_ID_TOKEN_NOT_SUPPORTED before anything is requested.
                            if (hasOfferIdToken) {
                                if (!clientImpl.m) {
                                    result = BillingResults.OFFER_ID_TOKEN_NOT_SUPPORTED;
                                    break report;
                                }
                                extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                            }
                            // Each offer list is attached only when at least one entry is
                            // non-empty, but then it is attached whole, empty entries included, to
                            // keep positions aligned.
                            if (hasOfferId) {
                                extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                            }
                            if (hasOfferType != 0) {
                                extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                            }
                            if (hasSerializedDocId) {
                                extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                            }
                            int hasPackageName;
                            // hasPackageName records whether the first item's e() was non-empty;
                            // the API version choice below uses it.
                            if (!TextUtils.isEmpty(firstSku.e())) {
                                extraParams.putString("skuPackageName", firstSku.e());
                                hasPackageName = 1;
                            } else {
                                hasPackageName = 0;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString("accountName", null);
                            }
                            int listSize = skuList.size();
                            int skuIndex = 1;
                            // The first item is sent through the callable itself, so only items
                            // from index 1 onward go into additionalSkus and additionalSkuTypes.
                            if (listSize > 1) {
                                ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuList.size() - 1);
                                for (; skuIndex < skuList.size(); skuIndex++) {
                                    additionalSkus.add(((SkuDetails) skuList.get(skuIndex)).getSku());
                                    additionalSkuTypes.add(((SkuDetails) skuList.get(skuIndex)).getType());
                                }
                                extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                            // The proxy package comes from the host activity's launch intent. Its
                            // version name is looked up through the client's context, and a
                            // missing package is recorded as "package not found" rather than
                            // failing the flow.
                            if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                extraParams.putString("proxyPackage", proxyPackage);
                                try {
                                    extraParams.putString("proxyPackageVersion",
                                            clientImpl.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                } catch (PackageManager.NameNotFoundException e) {
                                    extraParams.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            int apiVersion;
                            // Worked choice: flag n together with a non-empty e() gives 15;
                            // otherwise flag k gives 9; otherwise g decides between 7 and 6. Since
                            // g is always false here, the last fallback is 6.
                            if (clientImpl.n && hasPackageName != 0) {
                                apiVersion = 15;
                            } else if (clientImpl.k) {
                                apiVersion = 9;
                            } else {
                                apiVersion = flowParams.g ? 7 : 6;
                            }
                            BuyIntentExtraParamsCallable extraParamsCallable = new BuyIntentExtraParamsCallable(clientImpl, apiVersion, firstSku, skuType, flowParams, extraParams);
                            handler = clientImpl.c;
                            callable = extraParamsCallable;
                        } else {
                            BuyIntentCallable buyIntentCallable = new BuyIntentCallable(clientImpl, firstSku, skuType);
                            handler = clientImpl.c;
                            callable = buyIntentCallable;
                        }
                        // Both the client's own scheduling and the wait below use a 5000 ms limit,
                        // so a slow service ends in the timeout branch.
                        Future future = clientImpl.g(callable, 5000L, null, handler);
                        try {
                            Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            // A non-zero response code from the bundle becomes a new result
                            // holding that code. It is reported once through clientImpl.e, and
                            // "break done" stops it being reported a second time; the toast check
                            // still sees the non-zero code.
                            int responseCode = BillingHelper.getResponseCode(buyIntentBundle, "BillingClient");
                            BillingHelper.getDebugMessage(buyIntentBundle, "BillingClient");
                            if (responseCode != 0) {
                                int errorLogLevel = BillingHelper.LOG_LEVEL;
                                result = new BillingResult();
                                result.a = responseCode;
                                clientImpl.e(result);
                                break done;
                            }
                            // ProxyBillingActivity receives the PendingIntent under the
                            // "BUY_INTENT" extra and is started from the fragment's activity.
                            Intent intent = new Intent(activity, ProxyBillingActivity.class);
                            intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                            activity.startActivity(intent);
                        } catch (TimeoutException | CancellationException exception) {
                            int messageLength = String.valueOf(skusString).length();
                            new StringBuilder(messageLength + 68);
                            int timeoutLogLevel = BillingHelper.LOG_LEVEL;
                            result = BillingResults.SERVICE_TIMEOUT;
                            break report;
                        } catch (Exception exception) {
                            int messageLength = String.valueOf(skusString).length();
                            new StringBuilder(messageLength + 69);
                            int failureLogLevel = BillingHelper.LOG_LEVEL;
                            break disconnected;
                        }
                        // The success path stores OK and skips clientImpl.e entirely.
                        result = BillingResults.OK;
                        break done;
                    }
                }
                result = BillingResults.SERVICE_DISCONNECTED;
            }
            clientImpl.e(result);
        }
        // Every result with a non-zero code shows the same generic retry message, including codes
        // already passed to clientImpl.e.
        if (result.a != 0) {
            String message = getString(R.string.something_went_wrong_please_try_again);
            ToastUtils.showMessage(this, message);
        }
    }

    private static FragmentConfig createConfig() {
        // The builder joins the remove-ads layout, the view model class and the RemoveAds screen
        // value into the config that BaseFragment receives.
        FragmentConfig.Builder builder = FragmentBuilder.forLayout(R.layout.fragment_remove_ads);
        builder.viewModelClass = RemoveAdsViewModel.class;
        builder.screen = Screen.RemoveAds;
        return builder.build();
    }

    @Override
    public void onBindingCreated(ViewDataBinding viewDataBinding) {
        RemoveAdsBinding removeAdsBinding = (RemoveAdsBinding) viewDataBinding;
        removeAdsBinding.setViewModel((RemoveAdsViewModel) getViewModel());
        // Both helpers take a default argument, as the mask 1 and trailing null show, so the
        // visibility value comes from their defaults.
        ViewExtensions.setBottomNavVisible$default(this, 0, 1, null);
        ViewExtensions.setToolbarVisible$default(this, 0, 1, null);
        FragmentActivity activity = requireActivity();
        PurchasesUpdatedListener listener = this.purchasesUpdatedListener;
        // BillingClientImpl must not be built without a listener, so a missing one fails here
        // before any client exists.
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        // Each call builds a new client and overwrites billingClient, so a recreated binding gets
        // a fresh connection.
        BillingClientImpl client = new BillingClientImpl(null, true, activity, listener);
        this.billingClient = client;
        // The connection starts asynchronously; the state listener gets this fragment so it can
        // react once connecting finishes.
        client.startConnection(new BillingClientStateListener(this));
        // The prices, title and toolbar are passed to ToastUtils.hide and the progress bar to
        // ToastUtils.show as soon as the connection is started.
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

    /**
     * The three buttons share one listener class, and the numbers 0, 1 and 2 tell the back,
     * first-price and second-price buttons apart.
     */
    @Override
    public void initClickListeners() {
        ((RemoveAdsBinding) getBinding()).backButton.setOnClickListener(new RemoveAdsClickListener(this, 0));
        ((RemoveAdsBinding) getBinding()).firstPriceButton.setOnClickListener(new RemoveAdsClickListener(this, 1));
        ((RemoveAdsBinding) getBinding()).secondPriceButton.setOnClickListener(new RemoveAdsClickListener(this, 2));
    }
}
