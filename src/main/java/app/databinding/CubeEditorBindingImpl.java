/*
 * Builds the cube editor binding from an eight-slot array. Slot 0 is the root ConstraintLayout,
 * and slots 1 to 7 come from the id table. The root goes to the base class as a field, so this
 * class keeps no private root field. One dirty bit is set at the end of construction, and the bind
 * pass only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.taltator.ixrotia.ResourceIds;
import com.taltator.ixrotia.ui.customviews.ColorPicker;
import com.taltator.ixrotia.ui.customviews.Line;
import com.taltator.ixrotia.ui.customviews.RubiksCubeFace;
import com.google.android.material.appbar.MaterialToolbar;

public class CubeEditorBindingImpl extends CubeEditorBinding {

  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The picker include is found by this id and lands in slot 1. The base constructor receives it
    // wrapped by PickerBinding.bind.
    sViewsWithIds.put(ResourceIds.editorPicker, 1);
    sViewsWithIds.put(ResourceIds.toolbar, 2);
    sViewsWithIds.put(ResourceIds.imageButton, 3);
    sViewsWithIds.put(ResourceIds.cubeFace, 4);
    sViewsWithIds.put(ResourceIds.line, 5);
    sViewsWithIds.put(ResourceIds.hintText, 6);
    sViewsWithIds.put(ResourceIds.colorPicker, 7);
  }
  private long mDirtyFlags = -1L;

  public CubeEditorBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    // Eight slots: the root plus seven id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private CubeEditorBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root,
      Object[] bindings) {
    // The picker is bound inline because the base class stores a PickerBinding, not a View. An
    // empty slot 1 passes null through.
    super(bindingComponent, root, 0, (ImageButton) bindings[3], (ColorPicker) bindings[7], (TextView) bindings[6], (Line) bindings[5], (ConstraintLayout) bindings[0], bindings[1] != null ? PickerBinding.bind((View) bindings[1]) : null, (RubiksCubeFace) bindings[4], (MaterialToolbar) bindings[2]);
    // super has already set rootLayout by this point, so its layout tag can be cleared before the
    // binding tag is stored.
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
      // With no variables or observed fields, resetting the flag is all the bind pass does.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
