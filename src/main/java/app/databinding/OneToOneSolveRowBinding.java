/*
 * Binds one OneToOneSolve to a table row of four text views. setSolve stores the solve, marks bit
 * 1 dirty and schedules a rebind, and executeBindings later copies the solve's number and both
 * players' times into the views. invalidateAll sets bit 2, and either bit makes executeBindings
 * redraw all four views. Flags are read and cleared under the lock, so a setSolve that runs during
 * a pass marks the next one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taltator.ixrotia.data.model.OneToOneSolve;

public class OneToOneSolveRowBinding extends OneToOneSolveRowBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null, so mapBindings finds every child view by its binding tag rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final TableRow tableRow;
    @NonNull
    private final TextView numberView;
    @NonNull
    private final TextView player1TimeView;
    @NonNull
    private final TextView numberDetailView;
    @NonNull
    private final TextView player2TimeView;

    private long dirtyFlags = -1L;

    public OneToOneSolveRowBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: slot 0 holds the TableRow and slots 1 to 4 the TextViews cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OneToOneSolveRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.tableRow = (TableRow) bindings[0];
        this.tableRow.setTag(null);
        this.numberView = (TextView) bindings[1];
        this.numberView.setTag(null);
        this.player1TimeView = (TextView) bindings[2];
        this.player1TimeView.setTag(null);
        this.numberDetailView = (TextView) bindings[3];
        this.numberDetailView.setTag(null);
        this.player2TimeView = (TextView) bindings[4];
        this.player2TimeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSolve(@Nullable OneToOneSolve solve) {
        this.solve = solve;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Listeners on this binding hear of the change before the rebind is queued.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object1, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy, then zero, under the lock; bits set by a concurrent setter after this point
        // survive for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        @Nullable OneToOneSolve solve = this.solve;
        String player2Time = null;
        String player1Time = null;
        String number = null;

        // 0x3 covers bit 1 from setSolve and bit 2 from invalidateAll. After invalidateAll
        // dirtyFlags is 2, and 2 & 3 = 2; after setSolve alone it is 1. Either path binds.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null solve leaves all three strings null, and the views are given null text.
            if (solve != null) {
                player2Time = solve.getPlayer2Time();
                player1Time = solve.getPlayer1Time();
                number = solve.getNumber();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.numberView, number);
            TextViewBindingAdapter.setText(this.player1TimeView, player1Time);
            // The same number goes to both numberView and numberDetailView.
            TextViewBindingAdapter.setText(this.numberDetailView, number);
            TextViewBindingAdapter.setText(this.player2TimeView, player2Time);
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
