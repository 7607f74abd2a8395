/*
 * Builds the solve-action binding from an eight-slot array. Slot 0 is the root ConstraintLayout,
 * and slots 1 to 7 are found by the ids in the static table. The root is stored through the base
 * class, so there is no private root field. Construction ends with one dirty bit set and a rebind
 * requested. With no variables or observed fields, the bind pass only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.taltator.ixrotia.ResourceIds;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public class SolveActionBindingImpl extends SolveActionBinding {

  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers here must match the indexes cast in the private constructor. For example, slot
    // 4 is cast to MaterialButton and stored as primaryActionButton.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.toolbar, 1);
    sViewsWithIds.put(ResourceIds.headerText, 2);
    sViewsWithIds.put(ResourceIds.buttonLayout, 3);
    sViewsWithIds.put(ResourceIds.primaryActionButton, 4);
    sViewsWithIds.put(ResourceIds.secondaryActionButton, 5);
    sViewsWithIds.put(ResourceIds.tertiaryActionButton, 6);
    sViewsWithIds.put(ResourceIds.progressBar, 7);
  }
  private long mDirtyFlags = -1L;

  public SolveActionBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    // Eight slots: the root plus seven id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private SolveActionBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, Object[] bindings) {
    super(bindingComponent, root, 0, (MaterialButton) bindings[4], (MaterialButton) bindings[5], (MaterialButton) bindings[6], (ConstraintLayout) bindings[0], (LinearLayout) bindings[3], (ProgressBar) bindings[7], (MaterialToolbar) bindings[1], (TextView) bindings[2]);
    // Uses the field that super has just set, clearing the root's layout tag before setRootTag
    // stores this binding.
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
