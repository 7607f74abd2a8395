/*
 * Data binding for one solve table row. Six views are mapped from binding tags alone. setSolve()
 * stores the model, sets dirty bit 0x1 and schedules a pass, and executeBindings() copies five
 * strings from the solve into the row's text views. The row root is kept privately, together with
 * noText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.taltator.ixrotia.data.model.Solve;

public class SolveItemBinding extends SolveBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no id table, every view is located by its binding tag: slot 0 is the TableRow, 1
        // noText, 2 timeText, 3 meanThreeText, 4 aoFiveText and 5 aoTwelveText.
        sViewsWithIds = null;
    }

    private final TableRow rowLayout;

    private final TextView noText;

    /**
     * All bits set at first so the first pass runs; invalidateAll() narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public SolveItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SolveItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared once mapping has read them, leaving the row's views untagged.
        this.aoTwelveText.setTag(null);
        this.aoFiveText.setTag(null);
        this.rowLayout = (android.widget.TableRow) bindings[0];
        this.rowLayout.setTag(null);
        this.noText = (android.widget.TextView) bindings[1];
        this.noText.setTag(null);
        this.meanThreeText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules the first pass. That pass fills the texts from whatever solve
        // is set by then, or blanks them if none is.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Read under the same lock that executeBindings() uses to zero the flags.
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
    public void setSolve(Solve Solve) {
        this.mSolve = Solve;
        synchronized(this) {
            // Bit 0x1 lies in the 0x3 mask, so the next pass rewrites all five texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared in one locked step; a setSolve() during the pass sets 0x1 again
            // and gets a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        
        final Solve solve = this.mSolve;
        java.lang.String solveAo5Solvegetao51 = null;
        java.lang.String solveAo12Solvegetao122 = null;
        java.lang.String solveTimeSolvegetTime5 = null;
        java.lang.String solveMo3Solvegetmo34 = null;
        java.lang.String solveNoSolvegetNo3 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null solve, all five strings stay null and every cell is blanked. For
                // example, a row that showed a time and is then set to null ends with all cells
                // empty.
                if (solve != null) {
                        // read solve.getAo5()
                    solveAo5Solvegetao51 = solve.getAo5();
                    // read solve.getAo12()
                    solveAo12Solvegetao122 = solve.getAo12();
                    // read solve.getMo3()
                    solveMo3Solvegetmo34 = solve.getMo3();
                    // read solve.getTime()
                    solveTimeSolvegetTime5 = solve.getTime();
                    // read solve.getNo()
                    solveNoSolvegetNo3 = solve.getNo();
                }


                // Writes happen only inside the 0x3 branch, so a pass with no dirty bits leaves
                // the texts as they are.
                TextViewBindingAdapter.setText(this.aoTwelveText, solveAo12Solvegetao122);
                TextViewBindingAdapter.setText(this.aoFiveText, solveAo5Solvegetao51);
                TextViewBindingAdapter.setText(this.noText, solveNoSolvegetNo3);
                TextViewBindingAdapter.setText(this.meanThreeText, solveMo3Solvegetmo34);
                TextViewBindingAdapter.setText(this.timeText, solveTimeSolvegetTime5);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
