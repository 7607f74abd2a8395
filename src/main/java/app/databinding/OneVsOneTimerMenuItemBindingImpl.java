/*
 * Binds titleText to the label of one timer menu item. setTitle stores the text, marks bit 1 dirty
 * and queues a rebind. executeBindings writes the text to the label when bit 1, or bit 2 from
 * invalidateAll, is dirty.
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

import com.taltator.ixrotia.R;
import com.taltator.ixrotia.ui.customviews.Line;

public class OneVsOneTimerMenuItemBindingImpl extends OneVsOneTimerMenuItemBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_line, 2);
    }

    private long dirtyFlags = -1L;

    public OneVsOneTimerMenuItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: slot 0 is the LinearLayout root, slot 1 the label found by tag, and slot 2
        // the Line found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private OneVsOneTimerMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Line) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[1]);
        this.container.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void setTitle(@Nullable String subtitle) {
        this.titleText = subtitle;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        // When this binding is contained in another, the rebind request is routed through the
        // parent.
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
            // Read and cleared together under the lock, so a concurrent setTitle is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        @Nullable String title = this.titleText;

        // 0x3 is bit 1 or bit 2, so a flag value of 1 after setTitle or 2 after invalidateAll both
        // update the label. A null title is passed through as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.label, title);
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
            dirtyFlags = 2L ;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
