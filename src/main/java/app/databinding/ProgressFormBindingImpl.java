/*
 * Applies the three bound values to the form's buttons during a binding pass. Each setter stores
 * its value, sets its own dirty bit (showButton 0x1, buttonText 0x2, hint 0x4), notifies property
 * listeners and requests a rebind. invalidateAll sets 0x8, which pushes every value through.
 * executeBindings snapshots and clears the bits, then updates only the views whose inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltator.android.library.ui.customviews.ProgressButton;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ProgressFormBindingImpl extends ProgressFormBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No map is needed: the root and both buttons fill slots 0 to 2 of the mapped array, and the
     * constructor clears all three tags.
     */
    private static final SparseIntArray viewIds = null;
    private long dirtyFlags = -1;

    public ProgressFormBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The array size of 3 matches the three views read by index in the private constructor.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includes, viewIds));
    }
    private ProgressFormBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (LinearLayout) bindings[0], (MaterialButton) bindings[1], (ProgressButton) bindings[2]);
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.progressButton.setTag(null);
        setRootTag(view);
        // The first pass sets every button's text and visibility from the still-null values.
        invalidateAll();
    }

    @Override
    public void setHint(String Hint) {
        this.hint = Hint;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setButtonText(String ButtonText) {
        this.buttonText = ButtonText;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setShowButton(Boolean ShowButton) {
        this.showButton = ShowButton;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // 0 is View.VISIBLE, which is kept unless showButton unboxes to false.
        int progressButtonVISIBLEViewGONE = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means that a setter called during this pass sets new bits
            // and triggers a further pass.
            this.dirtyFlags = 0;
        }
        final Boolean showButton = this.showButton;
        final String buttonText = this.buttonText;
        final String Hint = this.hint;
        boolean b;

        // Mask 0x9 matches a showButton change (0x1) or a full invalidation (0x8).
        if ((dirtyFlags & 0x9L) != 0L) {
            // safeUnbox turns null into false, so an unset showButton hides progressButton.
            b = safeUnbox(showButton);
            if ((dirtyFlags & 0x9L) != 0L) {
                if (b) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }

            if (!b) {
                // 8 equals View.GONE.
                progressButtonVISIBLEViewGONE = 8;
            }
        }

        // Mask 0xC matches a hint change or a full pass. For example, after only setHint the flags
        // are 0x4: 0x4 & 0xC is nonzero, but 0x4 & 0xA and 0x4 & 0x9 are zero, so only
        // actionButton's text changes.
        if ((dirtyFlags & 0xCL) != 0L) {
            TextViewBindingAdapter.setText(this.actionButton, Hint);
        }

        if ((dirtyFlags & 0xAL) != 0L) {
            // Mask 0xA matches a buttonText change (0x2) or a full pass (0x8); a null buttonText
            // is passed on unchanged.
            this.progressButton.setText(buttonText);
        }

        if ((dirtyFlags & 0x9L) != 0L) {
            this.progressButton.setVisibility(progressButtonVISIBLEViewGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than ORing is enough, because 0x8 alone satisfies every mask in
            // executeBindings.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
