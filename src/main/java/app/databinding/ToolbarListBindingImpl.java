/*
 * Builds the toolbar-and-list binding from a four-slot array. Slot 0 is the CoordinatorLayout
 * root, and slots 1 to 3 are found by id. The root is kept in a private field because the base
 * class has no field for it. Construction sets one dirty bit and requests a rebind. The bind pass
 * only clears that bit, and the setter only stores the model, which getViewModel then returns.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.taltator.ixrotia.ResourceIds;
import com.google.android.material.appbar.MaterialToolbar;
import scramble.ScrambleToCubeStateViewModel;

public class ToolbarListBindingImpl extends ToolbarListBinding {

  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.toolbar, 1);
    sViewsWithIds.put(ResourceIds.imageButton, 2);
    sViewsWithIds.put(ResourceIds.listRecycler, 3);
  }
  // views
  @NonNull
  private final CoordinatorLayout rootLayout;
  private long mDirtyFlags = -1L;

  public ToolbarListBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Four slots: the root plus three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ToolbarListBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, Object[] bindings) {
    // The casts follow the base constructor's parameter order, so slot 2 comes first and slot 1
    // last.
    super(bindingComponent, root, 0, (ImageButton) bindings[2], (RecyclerView) bindings[3], (MaterialToolbar) bindings[1]);
    this.rootLayout = (CoordinatorLayout) bindings[0];
    // Clears the root's layout tag before setRootTag stores this binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
  public void setViewModel(@Nullable ScrambleToCubeStateViewModel ViewModel) {
    // Stores the model without setting a flag, so no rebind follows. The next getViewModel call
    // returns this value, or null.
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
