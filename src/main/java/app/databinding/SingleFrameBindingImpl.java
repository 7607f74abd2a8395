/*
 * Binds a layout whose only view is the root FrameLayout, found through its binding tag at slot 0.
 * No data is bound. invalidateAll marks a pass and executeBindings only clears the flags, so
 * hasPendingBindings turns false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleFrameBindingImpl extends SingleFrameBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because the one view is found by its tag.
   */
  private static final SparseIntArray idViewMap = null;

  // Guarded By: this
  private long dirtyFlags = -1;

  public SingleFrameBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot: the root frame.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, idViewMap));
  }
  private SingleFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        );
    this.container.setTag(null);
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
    // The flags are not read because no view depends on them. Clearing them is the only thing that
    // ends the pending state.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
