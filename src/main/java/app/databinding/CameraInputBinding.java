package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e_2;
import androidx.databinding.n_2;

import com.taltator.ixrotia.R;
import com.taltator.ixrotia.ui.home.camerainput.CameraInputViewModel;

/**
 * Binds the camera input screen; no view has a binding expression.
 */
public class CameraInputBinding extends CameraInputBaseBinding  {

    private static final i_2 sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The texture view is looked up by id only, so it is never tagged.
        sViewsWithIds.put(R.id.textureView, 1);
    }

    private final ConstraintLayout rootLayout;

    /**
     * All bits set at first; u() narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public CameraInputBinding(e_2 bindingComponent, View root) {
        this(bindingComponent, root, n_2.x(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CameraInputBinding(e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.TextureView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        H(root);
        u();
    }

    @Override
    public boolean t() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void u() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        C();
    }

    @Override
    protected boolean y(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public void setCameraInput(CameraInputViewModel CameraInput) {
        // Stored only; no dirty bit, no notification and no view uses it.
        this.mCameraInput = CameraInput;
    }

    @Override
    protected void k() {
        // Nothing to bind, so a pass only clears the flags, which makes t() report clean
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
