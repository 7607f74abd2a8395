/*
 * Data binding for a dialog card with a title, a value text and an included button layout. Five
 * setters store into inherited fields, and each sets its own dirty bit and schedules a pass.
 * executeBindings() copies the dirty values into two text views and three properties of the
 * included binding, then runs that binding's own pass. The included binding is tracked as local
 * field 0, so its changes and pending state feed into this binding, and the lifecycle owner and
 * invalidation are forwarded to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.taltator.ixrotia.R;
import com.google.android.material.card.MaterialCardView;

public class SolveDialogBinding extends OneVsOneTimerMenuBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits inside slot 1 (the buttons container) and its binding lands in slot 5;
        // IncludedLayouts is sized for all 7 slots.
        sIncludes.setIncludes(1, new String[]{"buttons_cancel_continue"}, new int[]{5}, new int[]{R.layout.buttons_cancel_continue});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlay, 6);
    }

    private final MaterialCardView cardView;

    private final LinearLayout buttonsContainer;

    /**
     * Starts with every bit set so the first executeBindings() pass writes every view; invalidateAll() then narrows it to
     * the 0x40 bit.
     */
    private long mDirtyFlags = -1;

    public SolveDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SolveDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which onFieldChange() routes to the
        // included binding.
        super(bindingComponent, root, 1
            , (app.databinding.ProgressFormBinding) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (com.taltator.ixrotia.ui.customviews.Line) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // the included layout is a child binding of this one
        setContainedBinding(this.menuItem);
        this.container.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.buttonsContainer = (android.widget.LinearLayout) bindings[1];
        this.buttonsContainer.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that observable data in the included layout follows the same lifecycle as
        // this binding.
        this.menuItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        // A pending pass in the included binding also counts, since this binding's pass is what
        // runs it.
        if (menuItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is the rebind-all bit; every mask tested in executeBindings() includes it.
            mDirtyFlags = 0x40L;
        }
        // Invalidates the child too, so a full rebind refreshes the buttons even if none of this
        // binding's values changed.
        menuItem.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFlags((app.databinding.ProgressFormBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (field id 0) is taken; a single-property change returns false and
     * triggers nothing.
     */
    private boolean onChangeFlags(app.databinding.ProgressFormBinding ProgressForm, int fieldId) {
        // field id 0 stands for all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is tested by no mask in executeBindings(), so a child change only schedules a
                    // pass.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells ViewDataBinding the change matters, which schedules a rebind.
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(String Title) {
        // The setters store into fields whose names do not match the setter name; executeBindings() reads them
        // by field, not by setter.
        this.subtitle = Title;
        synchronized(this) {
            // Bit 0x20 is caught only by mask 0x60, so setTitle refreshes titleView alone. For
            // example, 0x20 ANDed with 0x42, 0x44, 0x48 or 0x50 gives zero each time.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String Subtitle) {
        this.detail = Subtitle;
        synchronized(this) {
            // Bit 0x10 reaches the included binding's hint through mask 0x50.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setSummary(String Summary) {
        this.summary = Summary;
        synchronized(this) {
            // Bit 0x8 reaches the included binding's button text through mask 0x48.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setSelected(Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            // Bit 0x2 reaches setShowButton() through mask 0x42; a null Boolean is passed on
            // unchanged.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setDetail(String Detail) {
        this.title = Detail;
        synchronized(this) {
            // Bit 0x4 reaches valueView through mask 0x44.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        
        final java.lang.Boolean selected = this.selected;
        final java.lang.String title = this.title;
        final java.lang.String summary = this.summary;
        final java.lang.String detail = this.detail;
        final java.lang.String title1 = this.subtitle;
        // The masks map to values as follows: 0x42 selected, 0x44 title, 0x48 summary (tested
        // inline), 0x50 detail and 0x60 subtitle. After invalidateAll(), all five views and
        // properties are written.
        final long flag = 0x42L & dirtyFlags;
        final long flag1 = 0x44L & dirtyFlags;
        final long flag2 = 0x50L & dirtyFlags;
        final long flag3 = dirtyFlags & 0x60L;

                if ((dirtyFlags & 0x48L) != 0) {
                    this.menuItem.setButtonText(summary);
                }
                if (flag2 != 0) {
                    this.menuItem.setHint(detail);
                }
                if (flag != 0) {
                    this.menuItem.setShowButton(selected);
                }
                if (flag3 != 0) {
                    TextViewBindingAdapter.setText(this.titleView, title1);
                }
                if (flag1 != 0) {
                    TextViewBindingAdapter.setText(this.valueView, title);
                }
        // Runs the included binding's pending pass now, after its setters above, so the button
        // text, hint and visibility just set take effect in this same pass.
        ViewDataBinding.executeBindingsOn(this.menuItem);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
