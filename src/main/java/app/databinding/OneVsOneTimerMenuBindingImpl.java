/*
 * Binding for the one-vs-one timer menu layout, built on PatternTextBinding. mapBindings fills
 * seven slots: slots 3 to 6 go to the inherited root, buttons and line, and slots 1 and 2 become
 * the title and value views. setText and setMenuItem store their value, set dirty bit 1 or 2 and
 * queue a rebind, and invalidateAll sets bit 4. executeBindings uses these bits to update only the
 * views whose inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.TextStyle;
import app.util.ViewStyles;

import com.taltator.android.library.ui.customviews.ProgressButton;
import com.taltator.ixrotia.R;
import com.taltator.ixrotia.ui.customviews.Line;
import com.google.android.material.button.MaterialButton;

public class OneVsOneTimerMenuBindingImpl extends PatternTextBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 to 6 are listed here; slots 1 and 2 are absent and are found by tag, and slot 0
        // is the root.
        sViewsWithIds.put(R.id.root, 3);
        sViewsWithIds.put(R.id.action_button, 4);
        sViewsWithIds.put(R.id.progress_button, 5);
        sViewsWithIds.put(R.id.line, 6);
    }

    @NonNull
    private final LinearLayout root3;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView valueView;

    /**
     * -1 sets all bits, so the first executeBindings passes both masks.
     */
    private long dirtyFlags = -1L;

    public OneVsOneTimerMenuBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OneVsOneTimerMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (MaterialButton) bindings[4], (ProgressButton) bindings[5], (Line) bindings[6]);
        this.root3 = (LinearLayout) bindings[0];
        this.root3.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.valueView = (TextView) bindings[2];
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setMenuItem(@Nullable TextStyle menuItem) {
        this.menuItem = menuItem;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object1, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock; a setter that runs after this marks the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        @Nullable String text = this.text;

        @Nullable TextStyle menuItem = this.menuItem;

        // 0x5 is bit 1 from setText plus bit 4 from invalidateAll. After setText alone the flags
        // are 1, so 1 & 5 = 1 and 1 & 6 = 0, and only the title is redrawn.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, text);
        }
        // 0x6 is bit 2 from setMenuItem plus bit 4. After invalidateAll the flags are 4, and 4 & 6
        // = 4, so the style is reapplied as well.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewStyles.applyTextStyle(this.valueView, menuItem);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L ;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
