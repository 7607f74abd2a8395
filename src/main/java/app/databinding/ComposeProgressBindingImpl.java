/*
 * Builds the Compose-and-progress binding from a three-slot array. Slot 0 is the ConstraintLayout
 * root, and slots 1 and 2 are looked up by id. The layout has no variables and no observed fields,
 * so the bind pass only resets the dirty flag that invalidateAll set during construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.taltator.ixrotia.ResourceIds;

public class ComposeProgressBindingImpl extends ComposeProgressBinding {

  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.composeView, 1);
    sViewsWithIds.put(ResourceIds.progressBar, 2);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  /**
   * Starts fully set. invalidateAll in the constructor narrows it to 0x1, the single bit this
   * layout uses; the layouts with a view model use 0x2.
   */
  private long mDirtyFlags = -1L;

  public ComposeProgressBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Three slots: the root plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ComposeProgressBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ComposeView) bindings[1], (ProgressBar) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Removes the layout tag from the root before setRootTag stores this binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to set, so clearing the flag is the whole pass and makes
      // hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
