/*
 * Holds the home screen's banner ad view and its constraint-layout container, plus the
 * HomeViewModel that is assigned through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.taltator.ixrotia.ui.home.HomeViewModel;
import com.telriro.ads.banner.PhShimmerBannerAdView;

public abstract class HomeAdBinding extends ViewDataBinding {
    public final PhShimmerBannerAdView adView;
    public final ConstraintLayout container;
    /**
     * Written by the subclass's setViewModel; no code in this class reads it.
     */
    protected HomeViewModel viewModel;

    /**
     * The two views arrive already found; the constructor only stores them.
     */
    protected HomeAdBinding(Object bindingComponent, View root, int localFieldCount, PhShimmerBannerAdView adView, ConstraintLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
        this.container = container;
    }
    public abstract void setViewModel(HomeViewModel viewModel);
}
