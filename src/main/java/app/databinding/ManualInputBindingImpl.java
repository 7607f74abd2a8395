/*
 * Implements the manual input binding by mapping the root and ten id'd views into an eleven-slot
 * array and handing the views to the base constructor. No variable is bound to any view, so
 * executeBindings only clears the dirty mask. The mask lets hasPendingBindings report a pending
 * rebind until that pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltator.ixrotia.ResourceIds;
import com.taltator.ixrotia.ui.home.manualinput.ManualInputViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;

public class ManualInputBindingImpl extends ManualInputBinding {

  /**
   * No included layouts are bound.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Every view here has an id, so slots 1 to 10 all come from this map. Each slot must match the
    // cast at the same index in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.toolbar, 1);
    sViewsWithIds.put(ResourceIds.slider, 2);
    sViewsWithIds.put(ResourceIds.back_button, 3);
    sViewsWithIds.put(ResourceIds.container_frame, 4);
    sViewsWithIds.put(ResourceIds.toggle_group, 5);
    sViewsWithIds.put(ResourceIds.save_button, 6);
    sViewsWithIds.put(ResourceIds.scramble_button, 7);
    sViewsWithIds.put(ResourceIds.reset_button, 8);
    sViewsWithIds.put(ResourceIds.cancel_button, 9);
    sViewsWithIds.put(ResourceIds.recycler_view, 10);
  }

  /**
   * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final ConstraintLayout rootLayout;

  public ManualInputBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
    // 11 slots: the root at 0 plus the ten ids above.
    this(component, root, ViewDataBinding.mapBindings(component, root, 11, sIncludes, sViewsWithIds));
  }

  private ManualInputBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Slot 9 (cancel_button) fills buttonCancel, 6 fills buttonSave, 8 fills buttonReset, 3
    // (back_button) fills buttonBack and 7 fills buttonScramble. All five are MaterialButtons, so
    // changing the map without changing these indexes would silently put the wrong button in a
    // field.
    super(component, root, 0
            , (MaterialButton) bindings[9]
            , (MaterialButton) bindings[6]
            , (MaterialButton) bindings[8]
            , (MaterialButton) bindings[3]
            , (MaterialButton) bindings[7]
            , (FrameLayout) bindings[4]
            , (MaterialButtonToggleGroup) bindings[5]
            , (RecyclerView) bindings[10]
            , (Slider) bindings[2]
            , (MaterialToolbar) bindings[1]
            );
    rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's lookup tag once mapping is done.
    rootLayout.setTag(null);
    // Keeps this binding retrievable from the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only bit ever set. Its sole effect is to make hasPendingBindings return true
      // until executeBindings runs.
      dirtyFlags = 2;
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
    // Nothing is observed, so field changes never schedule a rebind.
    return false;
  }

  @Override
  public void setViewModel(@Nullable ManualInputViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view depends on a variable, so the whole pass consists of clearing the mask under the
      // lock.
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
