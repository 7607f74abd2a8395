/*
 * Binding for a card that includes one list_item_one_vs_one_timer_menu layout. mapBindings builds
 * the child OneVsOneTimerMenuItemBinding at slot 3, and this class forwards its lifecycle owner,
 * invalidations, pending-state checks and title to that child. executeBindings pushes the
 * inherited title into the child when dirty, then runs the child's bindings in the same pass, so
 * the included label updates together with the card.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.taltator.ixrotia.R;
import com.google.android.material.card.MaterialCardView;

public class OneVsOneTimerMenuFragmentBinding extends CardContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots; slot 1, the content LinearLayout, holds one include whose binding lands in
        // slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
                1,
                new String[]{"list_item_one_vs_one_timer_menu"},
                new int[]{3},
                new int[]{R.layout.list_item_one_vs_one_timer_menu}
        );
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_start, 4);
    }
    @NonNull
    private final MaterialCardView card;
    @NonNull
    private final LinearLayout content;

    @NonNull
    private final OneVsOneTimerMenuItemBinding menuItemBinding;

    private long dirtyFlags = -1L;

    public OneVsOneTimerMenuFragmentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OneVsOneTimerMenuFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, found by tag, is passed as frameStart, and slot 4 as frameEnd.
        super(bindingComponent, root, 0, (FrameLayout) bindings[2], (FrameLayout) bindings[4]);
        this.frameStart.setTag(null);
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.content = (LinearLayout) bindings[1];
        this.content.setTag(null);
        this.menuItemBinding = (OneVsOneTimerMenuItemBinding) bindings[3];
        // Registers the child as contained, so its rebind requests go through this binding.
        setContainedBinding(this.menuItemBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included binding observes with the same owner.
        this.menuItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object1, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        @Nullable String title = this.title;

        // 0x3 covers bits 1 and 2. After invalidateAll the flags are 2, and 2 & 3 = 2, so the
        // child's setTitle marks its own bit 1.
        if ((dirtyFlags & 0x3L) != 0) {
            this.menuItemBinding.setTitle(title);
        }
        // Runs unconditionally, so the child's pending changes bind in this pass even when this
        // binding's own flags were 0.
        ViewDataBinding.executeBindingsOn(this.menuItemBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the child counts as pending here.
        if (this.menuItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L ;
        }
        // Also dirties the child, so the next pass redraws the included views.
        this.menuItemBinding.invalidateAll();
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
