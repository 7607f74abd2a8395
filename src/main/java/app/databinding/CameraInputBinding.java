/*
 * Data binding for a layout with a root ConstraintLayout and one TextureView. The constructor maps
 * both views out of the inflated tree, clears the root's binding tag and marks everything dirty.
 * The layout binds no expressions, so each later pass only resets the dirty flags, and the camera
 * view model is held but never read here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltator.ixrotia.R;
import com.taltator.ixrotia.ui.home.camerainput.CameraInputViewModel;

public class CameraInputBinding extends CameraInputBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The TextureView is found by its id and lands at index 1, and the root takes index 0, so
        // mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.textureView, 1);
    }

    private final ConstraintLayout rootLayout;

    /**
     * All bits set at first; invalidateAll() narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public CameraInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CameraInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.TextureView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Raises the dirty flags and schedules the first pass, so hasPendingBindings() reports
        // true until that pass runs.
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

    /**
     * No observable fields are registered (local field count 0), so no change notification ever
     * leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public void setCameraInput(CameraInputViewModel CameraInput) {
        // Only stores the model; no dirty bit is set and no rebind follows, because
        // executeBindings() reads nothing from it.
        this.mCameraInput = CameraInput;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind, so a pass only clears the flags, which makes hasPendingBindings() report clean
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
