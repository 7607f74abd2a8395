/*
 * Holds the menu dialog's list view, found once when the layout is bound, and runs data binding's
 * dirty-flag cycle with nothing to bind. The constructor marks everything dirty, requestRebind
 * schedules executeBindings, and executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltator.ixrotia.ResourceIds;

/**
 * Binding of dialog_one_vs_one_menu, the list dialog of a screen's menu (AppBaseFragment): the
 * list of menu items, no variables.
 */
public class DialogOneVsOneMenuBinding extends ViewDataBinding {
  /**
   * Maps the list's view id to slot 1 of the array mapBindings fills; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ResourceIds.recyclerView, 1);
  }

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Starts with all bits set, so bindings count as pending until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public DialogOneVsOneMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private DialogOneVsOneMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.recyclerView = (RecyclerView) bindings[1];
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root so it can be looked up from the view later.
    setRootTag(root);
    invalidateAll();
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
