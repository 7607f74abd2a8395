/*
 * Finds the close button of the supported-moves dialog and keeps data binding's pending-bindings
 * state for a layout with nothing to bind; executeBindings just clears the dirty flag that
 * invalidateAll sets.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltator.ixrotia.ResourceIds;

/**
 * Binding of dialog_supported_moves, the scramble-to-state screen's list of the moves it accepts:
 * its close button, no variables.
 */
public class DialogSupportedMovesBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // The view with the action_button id lands in slot 1 and becomes dismissButton, typed only as
    // View.
    sViewsWithIds.put(ResourceIds.action_button, 1);
  }

  @NonNull
  public final View dismissButton;

  private long mDirtyFlags = -1L;

  public DialogSupportedMovesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot count 2: the root in slot 0, the button in slot 1; no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private DialogSupportedMovesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.dismissButton = (View) bindings[1];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings rather than running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is accepted, so the result is always false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
