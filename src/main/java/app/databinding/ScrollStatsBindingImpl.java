/*
 * Binds the 1 vs 1 stats sheet's views once and passes them to ScrollStatsBinding as typed fields.
 * With no variables, its bind cycle only sets and clears one dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltator.ixrotia.R;

/**
 * Binds the 1 vs 1 stats sheet (dialog_one_to_one_section): slot 0 is the root, slot 1 the
 * container (by tag), and slots 2 to 11 the views with ids. It has no variables.
 */
public class ScrollStatsBindingImpl extends ScrollStatsBinding {

  /**
   * Null: the layout includes no other layouts, so mapBindings resolves no included bindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The slot numbers here decide which constructor argument each view becomes, so they must match
   * the order of the super call.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.sectionNameText, 2);
    sViewsWithIds.put(R.id.cubeSizeText, 3);
    sViewsWithIds.put(R.id.scrollStatsBack, 4);
    sViewsWithIds.put(R.id.firstOpponentSessionName, 5);
    sViewsWithIds.put(R.id.secondOpponentSessionName, 6);
    sViewsWithIds.put(R.id.statsScroll, 7);
    sViewsWithIds.put(R.id.rvTigDetailList, 8);
    sViewsWithIds.put(R.id.statsTable, 9);
    sViewsWithIds.put(R.id.deleteSectionButton, 10);
    sViewsWithIds.put(R.id.createSectionButton, 11);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1;

  public ScrollStatsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ScrollStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast requires the layout's view at that slot to be of that class, or construction
    // throws ClassCastException.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (ImageButton) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (NestedScrollView) bindings[7]
        , (RecyclerView) bindings[8]
        , (TableLayout) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        );
    // Clears the binding tags on the container and root that were only used to find them.
    this.container.setTag(null);
    // The root is kept here as a LinearLayout; the base class gets only slots 1 to 11.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets the one flag; executeBindings has nothing to apply and just clears it.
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
  public boolean setVariable(int variableId, Object variable) {
    // No variables: every id is refused.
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
