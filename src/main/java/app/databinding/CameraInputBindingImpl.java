/*
 * Builds the camera input binding from a four-slot array filled by mapBindings. Slot 0 is the
 * ConstraintLayout root, slot 1 a tagged include, slot 2 the picker include and slot 3 the camera
 * container. The two include views are wrapped in their own bindings through their static bind
 * methods. Then one dirty bit is set and a rebind is requested, and executeBindings only clears
 * that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.taltator.ixrotia.ResourceIds;
import com.taltator.ixrotia.ui.home.camerainput.CameraInputViewModel;

public class CameraInputBindingImpl extends CameraInputBinding2 {

  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.cameraPicker, 2);
    sViewsWithIds.put(ResourceIds.cameraContainer, 3);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  /**
   * Built from slot 1, which has no entry in the id table and so comes from a binding tag. It
   * stays null if no view was found there.
   */
  @Nullable
  private final GridButtonBinding secondaryInclude;
  private long mDirtyFlags = -1L;

  public CameraInputBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Four slots: the root, the tagged include and the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CameraInputBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, Object[] bindings) {
    // The picker is bound inside the super call because the base constructor takes a finished
    // PickerBinding, not a View. An empty slot 2 gives a null picker rather than an exception.
    super(bindingComponent, root, 0, bindings[2] != null ? PickerBinding.bind((View) bindings[2]) : null, (FrameLayout) bindings[3]);
    this.secondaryInclude = bindings[1] != null ? GridButtonBinding.bind((View) bindings[1]) : null;
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's layout tag after mapBindings has matched it, before setRootTag stores this
    // binding there.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only flag used. Any nonzero value keeps hasPendingBindings true.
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
  public void setViewModel(@Nullable CameraInputViewModel ViewModel) {
    // Stores the reference only. Nothing bound here reads it.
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
