/*
 * Data binding for a session solve card showing a name and a time. All three views are found by
 * binding tags, because no ids are mapped. setSolve() stores the model, sets dirty bit 0x1 and
 * schedules a pass, and executeBindings() copies the solve's name and time into the two text
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.taltator.ixrotia.data.model.SessionSolve;
import com.google.android.material.card.MaterialCardView;

public class SessionSolveItemBinding extends SessionSolveBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no id table, mapBindings fills its 3 slots from tags: 0 is the card root, 1
        // nameText and 2 timeText.
        sViewsWithIds = null;
    }

    private final MaterialCardView cardView;

    private final TextView timeText;

    /**
     * All bits set at first so the first pass runs; invalidateAll() narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public SessionSolveItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SessionSolveItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // Each tag is cleared after mapping, so the views carry no binding tags once constructed.
        this.nameText.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.timeText = (android.widget.TextView) bindings[2];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public void setSolve(SessionSolve Solve) {
        this.mSolve = Solve;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear of the change at once; the text views change only when the
        // scheduled pass runs.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        
        final SessionSolve solve = this.mSolve;
        java.lang.String solveNameSolvegetName1 = null;
        java.lang.String solveTimeSolvegetTime2 = null;

        // Bit 0x1 from setSolve() or bit 0x2 from invalidateAll() triggers the update. Both texts
        // are set together, so one is never refreshed without the other.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null solve leaves both strings null, which the adapter writes through,
                // blanking the name and the time.
                if (solve != null) {
                        // read solve.getName()
                    solveNameSolvegetName1 = solve.getName();
                    // read solve.getTime()
                    solveTimeSolvegetTime2 = solve.getTime();
                }


                TextViewBindingAdapter.setText(this.nameText, solveNameSolvegetName1);
                TextViewBindingAdapter.setText(this.timeText, solveTimeSolvegetTime2);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
