/*
 * Builds the toolbar-and-recycler binding from a four-slot array. Slot 0 is the CoordinatorLayout
 * root, and slots 1 to 3 are found by the ids in the static table. The root goes into a private
 * field because the base class has none for it. Construction sets one dirty bit and requests a
 * rebind. The bind pass only clears that bit, and the setter only stores the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.taltator.ixrotia.ResourceIds;
import com.google.android.material.appbar.MaterialToolbar;
import scramble.ScrambleToCubeStateViewModel;

public class ToolbarRecyclerBindingImpl extends ToolbarRecyclerBinding {

  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the indexes cast in the private constructor. For example, slot 3 is
    // cast to TextView and stored as messageText.
    sViewsWithIds.put(ResourceIds.toolbar, 1);
    sViewsWithIds.put(ResourceIds.recyclerView, 2);
    sViewsWithIds.put(ResourceIds.messageText, 3);
  }
  // views
  @NonNull
  private final CoordinatorLayout rootLayout;
  private long mDirtyFlags = -1L;

  public ToolbarRecyclerBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Four slots: the root plus three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ToolbarRecyclerBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, Object[] bindings) {
    // Casts follow the base constructor's parameter order: recyclerView from slot 2, toolbar from
    // slot 1, messageText from slot 3.
    super(bindingComponent, root, 0, (RecyclerView) bindings[2], (MaterialToolbar) bindings[1], (TextView) bindings[3]);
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
    // Stores the model without setting a flag, so no rebind follows. getViewModel then returns
    // this value, or null.
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no variables read and no observed fields, clearing the flag is the whole bind pass.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
