/*
 * Implements the scramble binding. It maps the root, an id-less text view and three id'd views,
 * then copies the text variable into that text view when the dirty mask calls for it. The text
 * view stays private to this class, so the inherited text field is the only input to what it
 * shows. executeBindings reads text fresh on each pass and applies it when bit 0x2 or 0x4 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltator.ixrotia.ResourceIds;

public class ScrambleBindingImpl extends ScrambleBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is absent from this map because the text view has no id and is found by its tag.
    sViewsWithIds.put(ResourceIds.close_button, 2);
    sViewsWithIds.put(ResourceIds.divider, 3);
    sViewsWithIds.put(ResourceIds.scramble_frame, 4);
  }

  /**
   * Every bit stays set until the constructor's invalidateAll replaces the mask with 0x4.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final TextView textView;

  public ScrambleBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
    // 5 slots: the root, the text view and the three ids above.
    this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
  }

  private ScrambleBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
            , (ImageButton) bindings[2]
            , (FrameLayout) bindings[4]
            , (View) bindings[3]
            );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The text view is kept here rather than in the base class. Like the root's, its lookup tag is
    // cleared once mapping is done.
    this.textView = (TextView) bindings[1];
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 falls inside the 0x6 mask tested in executeBindings, so a full invalidation always
      // pushes text.
      dirtyFlags = 4;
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
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Reads text once per pass. With the mask at 0x4 after construction, the first pass sets the
    // view even if text is still null, and the adapter receives that null as is.
    java.lang.String text = this.text;
    if ((dirtyFlags & 0x6L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
