/*
 * Concrete binding for the cube timer layout. mapBindings gathers nineteen views into an array:
 * slot 0 is the root ConstraintLayout, slot 1 is found by tag, and slots 2 to 18 come through
 * sViewsWithIds. The constructor casts them into the fields of CubeTimerFragmentBinding. It has no
 * bound expressions, so executeBindings only resets dirtyFlags, and setTimerState only stores the
 * model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltator.ixrotia.R;
import com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel;

public class CubeTimerFragmentBindingImpl extends CubeTimerFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id gets one slot from 2 to 18; the slot number, not the order of these lines,
        // decides which constructor argument receives the view.
        sViewsWithIds.put(R.id.cube_timer_view, 2);
        sViewsWithIds.put(R.id.status_view, 3);
        sViewsWithIds.put(R.id.ao5_view, 4);
        sViewsWithIds.put(R.id.ao12_view, 5);
        sViewsWithIds.put(R.id.last_solve_view, 6);
        sViewsWithIds.put(R.id.mean_view, 7);
        sViewsWithIds.put(R.id.summary_view, 8);
        sViewsWithIds.put(R.id.count_view, 9);
        sViewsWithIds.put(R.id.timer_scroll, 10);
        sViewsWithIds.put(R.id.table, 11);
        sViewsWithIds.put(R.id.session_view, 12);
        sViewsWithIds.put(R.id.best_solve_view, 13);
        sViewsWithIds.put(R.id.header_table, 14);
        sViewsWithIds.put(R.id.footer_table, 15);
        sViewsWithIds.put(R.id.section_name_view, 16);
        sViewsWithIds.put(R.id.user_name_view, 17);
        sViewsWithIds.put(R.id.container, 18);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * -1 marks every bit dirty, so a pending bind is reported before the first pass.
     */
    private long dirtyFlags = -1L;

    public CubeTimerFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private CubeTimerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast to the types CubeTimerFragmentBinding expects and passed in its parameter
        // order, which is not slot order: sectionNameView takes slot 18 and contentFrame takes
        // slot 1. A change to sViewsWithIds has to be mirrored here, and a view of another type at
        // a slot throws ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[18], (FrameLayout) bindings[1], (TextView) bindings[17], (TextView) bindings[11], (TextView) bindings[4], (TextView) bindings[5], (ImageButton) bindings[7], (TextView) bindings[3], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[16], (NestedScrollView) bindings[8], (TableLayout) bindings[2], (TextView) bindings[14], (TableLayout) bindings[13], (TableLayout) bindings[9], (TextView) bindings[15], (TextView) bindings[12]);
        // Slot 1 is absent from sViewsWithIds, so its view was found by tag; the tag is cleared
        // once the view is mapped.
        this.contentFrame.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void setTimerState(@Nullable TimerViewModel state) {
        // Stores the model without setting a dirty bit or calling requestRebind, so no rebind
        // follows from this call.
        this.timerState = state;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object1, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
