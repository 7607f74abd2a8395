/*
 * Shows a move's notation in a row that is itself the only bound view: setItem stores the MoveItem
 * and requests a rebind, and executeBindings writes the notation into the row's text.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.cube.MoveItem;

/**
 * Binding of list_item_moves, one move of the solver's move list (MoveListAdapter): the row
 * (selected while its move is the current one) and the move's notation, bound from the item.
 */
public class ListItemMovesBinding extends ViewDataBinding {
  @NonNull
  public final TextView container;

  @Nullable
  protected MoveItem item;

  private long mDirtyFlags = -1L;

  public ListItemMovesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot and no id map: the row's root TextView is slot 0 and is the container.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private ListItemMovesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.container = (TextView) bindings[0];
    // Clears the binding tag mapBindings used to find the view, which is also the root.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setItem(@Nullable MoveItem item) {
    this.item = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public MoveItem getItem() {
    return item;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Marks the item bit dirty so the next pass rewrites the text even without setItem.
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
      dirtyFlags = mDirtyFlags;
      // Reading and clearing happen together under the lock, so a setItem that comes later is not
      // lost.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // With no item the text is cleared.
      container.setText(item == null ? null : item.getNotation());
    }
  }
}
