/*
 * Shows one stored input solve in two text views. setSolve keeps the solve and marks the binding
 * dirty, and the next executeBindings copies its size into the title and its solution into the
 * subtitle. The generic setVariable accepts no id, so setSolve is the only way in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltator.ixrotia.ResourceIds;

import app.entity.SolveInput;

/**
 * Binding of list_item_input_solves, one stored input solve of the history list: the cube size
 * and the solution, bound from the solve.
 */
public class ListItemInputSolvesBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Title and subtitle take slots 1 and 2; slot 0 is the root.
    sViewsWithIds.put(ResourceIds.titleText, 1);
    sViewsWithIds.put(ResourceIds.subtitleText, 2);
  }

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Nullable
  protected SolveInput solve;

  private long mDirtyFlags = -1L;

  public ListItemInputSolvesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ListItemInputSolvesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.titleText = (TextView) bindings[1];
    this.subtitleText = (TextView) bindings[2];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setSolve(@Nullable SolveInput solve) {
    this.solve = solve;
    synchronized (this) {
      // Bit 0x1 is the only flag; any solve change, null included, sets it.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public SolveInput getSolve() {
    return solve;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are read and cleared under the lock, then the views are updated outside it, so a
      // setSolve arriving meanwhile sets the flag again and is bound on the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // A null solve clears both texts.
      titleText.setText(solve == null ? null : solve.getSize());
      subtitleText.setText(solve == null ? null : solve.getSolution());
    }
  }
}
