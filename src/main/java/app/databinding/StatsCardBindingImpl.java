/*
 * Locates the stats card views in the inflated tree without binding any data. The root card and
 * the frame carry binding tags at slots 0 and 1. The other six views are looked up by id through
 * idViewMap at slots 2 to 7. executeBindings only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltator.ixrotia.ResourceIds;

public class StatsCardBindingImpl extends StatsCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Value slots do not follow field order: valueThreeText maps to 6 and valueTwoText to 7, and the
   * constructor reads them back by those same numbers.
   */
  private static final SparseIntArray idViewMap = new SparseIntArray();

  static {
    idViewMap.put(ResourceIds.cardHeaderText, 2);
    idViewMap.put(ResourceIds.separatorLine, 3);
    idViewMap.put(ResourceIds.statsLayout, 4);
    idViewMap.put(ResourceIds.valueOneText, 5);
    idViewMap.put(ResourceIds.valueThreeText, 6);
    idViewMap.put(ResourceIds.valueTwoText, 7);
  }

  // views
  @NonNull
  private final com.google.android.material.card.MaterialCardView cardView;

  // Guarded By: this
  private long dirtyFlags = -1;

  public StatsCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the two tagged views plus the six id lookups.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, idViewMap));
  }
  private StatsCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[4]
        , (com.taltator.ixrotia.ui.customviews.Line) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Only the views found by tag, at slots 0 and 1, have their binding tags cleared.
    this.container.setTag(null);
    this.cardView =  ((com.google.android.material.card.MaterialCardView) bindings[0]);
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No views depend on data, so the pass only ends the pending state.
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
