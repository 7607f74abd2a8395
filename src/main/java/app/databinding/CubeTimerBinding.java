/*
 * Data binding for the two-player cube timer layout. Construction maps 24 views: the root, two
 * tagged text views and 21 views found by id. It hands them to the base class in that class's
 * parameter order, clears the tags on the views that carry expressions and schedules a first pass.
 * setTimerSolve() marks bit 0x1 and requests a rebind, and executeBindings() then applies the
 * stored style to the title and the subtitle. The timer view model is only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.TextStyle;
import app.util.ViewStyles;
import com.taltator.ixrotia.R;
import com.taltator.ixrotia.ui.customviews.SpeedCubeTimer;
import com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel;

public class CubeTimerBinding extends CubeTimerBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a fixed slot in the array mapBindings returns. Slots 1 and 2 are left
        // for the tagged subtitle and title views, and slot 0 for the root.
        sViewsWithIds.put(R.id.topLayout, 3);
        sViewsWithIds.put(R.id.eighthText, 4);
        sViewsWithIds.put(R.id.rightTimer, 5);
        sViewsWithIds.put(R.id.rightLayout, 6);
        sViewsWithIds.put(R.id.secondText, 7);
        sViewsWithIds.put(R.id.sixthText, 8);
        sViewsWithIds.put(R.id.fourthText, 9);
        sViewsWithIds.put(R.id.bottomLayout, 10);
        sViewsWithIds.put(R.id.leftIcon, 11);
        sViewsWithIds.put(R.id.ninthText, 12);
        sViewsWithIds.put(R.id.rightIcon, 13);
        sViewsWithIds.put(R.id.tenthText, 14);
        sViewsWithIds.put(R.id.menuButton, 15);
        sViewsWithIds.put(R.id.timerLayout, 16);
        sViewsWithIds.put(R.id.seventhText, 17);
        sViewsWithIds.put(R.id.leftTimer, 18);
        sViewsWithIds.put(R.id.leftLayout, 19);
        sViewsWithIds.put(R.id.firstText, 20);
        sViewsWithIds.put(R.id.fifthText, 21);
        sViewsWithIds.put(R.id.thirdText, 22);
        sViewsWithIds.put(R.id.progressBar, 23);
    }

    private final ConstraintLayout rootLayout;

    /**
     * All bits set at first so the first pass runs; invalidateAll() narrows it to 0x4.
     */
    private long mDirtyFlags = -1;

    public CubeTimerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private CubeTimerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 16 middleContainer (timerLayout), 20 player1Wins (firstText), 7
        // player2Wins (secondText), 22 paler1 (thirdText), 9 paler2 (fourthText), 19 and 6 the dnf
        // containers (leftLayout, rightLayout), 11 and 13 the trophies (leftIcon, rightIcon), 10
        // bottomUser, 3 topUser, 18 playerAStopWatch (leftTimer), 5 playerBStopWatch (rightTimer).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (SpeedCubeTimer) bindings[18]
            , (SpeedCubeTimer) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the views bound by expressions carry binding tags, and clearing them here leaves
        // those tags free once mapping is done.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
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
            // 0x4 is the full-rebind bit and falls inside the 0x5 mask in executeBindings(), so
            // the style is reapplied to both text views.
            mDirtyFlags = 0x4L;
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
    public void setTimerSolve(TextStyle TimerSolve) {
        this.mTimerSolve = TimerSolve;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear of the new style at once; the views change only when the
        // scheduled pass runs.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setTimerState(TimerViewModel TimerState) {
        // Stores only; no bit is set and no rebind is scheduled for the timer model.
        this.mTimerState = TimerState;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock. A setter racing with this pass therefore
            // sets its bit on the fresh value and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        
        final TextStyle timerSolve = this.mTimerSolve;

        // Bit 0x1 (setTimerSolve) or bit 0x4 (invalidateAll) triggers the update. For example,
        // flags 0x1 give 0x1 & 0x5 = 0x1, which is nonzero, so both texts get the style; the style
        // is passed as is, null if none was set.
        if ((dirtyFlags & 0x5L) != 0) {



                // read ViewStyles.applyTextStyle(titleText, timerSolve)
                ViewStyles.applyTextStyle(this.titleText, timerSolve);
                // read ViewStyles.applyTextStyle(subtitleText, timerSolve)
                ViewStyles.applyTextStyle(this.subtitleText, timerSolve);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
