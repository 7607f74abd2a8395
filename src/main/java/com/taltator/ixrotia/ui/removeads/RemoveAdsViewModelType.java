/*
 * Type token that keeps RemoveAdsViewModel.Factory as a generic argument so the fragment can
 * resolve its view-model factory.
 */
package com.taltator.ixrotia.ui.removeads;

import di.TypeReference;

import viewmodel.RemoveAdsViewModel;

public final class RemoveAdsViewModelType extends TypeReference<RemoveAdsViewModel.Factory> {
}
