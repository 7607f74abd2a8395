/*
 * Data binding for the home screen layout. Construction maps 17 views (the root plus 16 found by
 * id), builds a nested binding for the picker, clears the root's binding tag and schedules a first
 * pass. The layout has no bound expressions, so each pass only clears the dirty flags. The camera
 * view model is stored and never read.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltator.ixrotia.R;
import com.taltator.ixrotia.ui.customviews.RubiksCubeFace;
import com.taltator.ixrotia.ui.home.camerainput.CameraInputViewModel;

public class HomeBinding extends HomeBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are indexes into the array mapBindings returns and match the casts in the
        // private constructor; slot 0 is the root ConstraintLayout.
        sViewsWithIds.put(R.id.picker, 1);
        sViewsWithIds.put(R.id.headerImage, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.rightButton, 4);
        sViewsWithIds.put(R.id.menuButton, 5);
        sViewsWithIds.put(R.id.cameraCard, 6);
        sViewsWithIds.put(R.id.leftButton, 7);
        sViewsWithIds.put(R.id.stateCard, 8);
        sViewsWithIds.put(R.id.bottomCard, 9);
        sViewsWithIds.put(R.id.sectionCard, 10);
        sViewsWithIds.put(R.id.topCard, 11);
        sViewsWithIds.put(R.id.secondCard, 12);
        sViewsWithIds.put(R.id.firstCard, 13);
        sViewsWithIds.put(R.id.cubeFace, 14);
        sViewsWithIds.put(R.id.subtitleText, 15);
        sViewsWithIds.put(R.id.titleText, 16);
    }

    /**
     * All bits set at first; invalidateAll() narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is wrapped through PickerBinding.bind only when it was found; otherwise the
        // picker field stays null. bindings[5], the menuButton view, becomes centerButton, and
        // bindings[0] becomes the inherited rootLayout.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[4]
            , (RubiksCubeFace) bindings[14]
            , bindings[1] != null ? PickerBinding.bind((android.view.View) bindings[1]) : null
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            );
        // Clears the root's layout tag used for mapping; the other views were located by id, so
        // nothing else is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 and schedules a pass, which then only zeroes the flags.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Stays true from construction until the first executeBindings() pass zeroes the
                // flags.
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
    public void setCameraInput(CameraInputViewModel CameraInput) {
        // Stores only; no dirty bit or rebind follows, and executeBindings() never reads the
        // model.
        this.mCameraInput = CameraInput;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
