/*
 * Finds the sheet's views through ViewDataBinding.mapBindings using an id-to-slot table, then
 * hands slots 1 to 4 to the base constructor. The layout has no variables or observed fields, so
 * setVariable accepts nothing and executeBindings does nothing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.taltator.android.library.ui.customviews.SpinnerPicker;
import com.taltator.ixrotia.R;

/** Binds spinner_bottom_sheet: the root at slot 0 and its four id-mapped views; no variables. */
public class SpinnerBottomSheetBindingImpl extends SpinnerBottomSheetBinding {

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each slot number is an index into the array that mapBindings fills. These numbers must match
    // the casts in the private constructor, and slot 0 is left for the root.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.spinner, 2);
    sViewsWithIds.put(R.id.cancelButton, 3);
    sViewsWithIds.put(R.id.confirmButton, 4);
  }

  public SpinnerBottomSheetBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size is 5: the root plus four views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private SpinnerBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (SpinnerPicker) bindings[2],
        (Button) bindings[3], (Button) bindings[4]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
