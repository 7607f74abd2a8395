/*
 * Connects the home ad layout's two views to the abstract binding, with no bound expressions.
 * viewIds puts the ad view in slot 1 of the mapped array, and the root container fills slot 0.
 * Because no view depends on the view model, executeBindings only clears the pending flag that
 * invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltator.ixrotia.ResourceIds;
import com.taltator.ixrotia.ui.home.HomeViewModel;
import com.telriro.ads.banner.PhShimmerBannerAdView;

public class HomeAdBindingImpl extends HomeAdBinding {

    // Views
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    private long dirtyFlags;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(ResourceIds.ad_home, 1);
    }

    public HomeAdBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The array size of 2 covers the root at slot 0 and the ad view at slot 1.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, includes, viewIds));
    }
    private HomeAdBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A localFieldCount of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, view, 0, (PhShimmerBannerAdView) bindings[1], (ConstraintLayout) bindings[0]);
        this.dirtyFlags = -1;
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    // Data Binding Methods
    @Override
    public void setViewModel(HomeViewModel viewModel) {
        // Only stores the model, setting no dirty bit and requesting no rebind, because no view
        // reads it.
        this.viewModel = viewModel;
    }
    /**
     * There are no view updates to apply; the pass only resets the flags, so hasPendingBindings
     * turns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 is the only flag this class uses; it keeps hasPendingBindings true until the next
            // pass.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
