/*
 * Binds a Pattern to a list item. setPattern stores it, marks bit 1 dirty and queues a rebind.
 * executeBindings then reads the pattern's name, image id and scramble and writes them to the name
 * view, the image background and the scramble view. invalidateAll marks bit 2 instead, and either
 * bit triggers the full update. The other views of the item come through sViewsWithIds and are
 * only held by the base class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.ViewStyles;

import com.taltator.android.library.ui.customviews.ProgressButton;
import com.taltator.ixrotia.R;
import com.taltator.ixrotia.data.model.Pattern;
import com.taltator.ixrotia.ui.customviews.Line;
import com.google.android.material.button.MaterialButton;

public class PatternItemBindingImpl extends PatternItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 4 to 7 are listed here; slots 1 to 3 are found by tag, and slot 0 is the root
        // LinearLayout.
        sViewsWithIds.put(R.id.root, 4);
        sViewsWithIds.put(R.id.action_button, 5);
        sViewsWithIds.put(R.id.progress_button, 6);
        sViewsWithIds.put(R.id.line, 7);
    }

    @NonNull
    private final LinearLayout root2;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView scrambleView;

    private long dirtyFlags = -1L;

    public PatternItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PatternItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 to 7 and slot 2 fill the base class fields; slots 0, 1 and 3 stay private to
        // this class.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (MaterialButton) bindings[5], (ProgressButton) bindings[6], (Line) bindings[7], (ImageView) bindings[2]);
        this.imageView.setTag(null);
        this.root2 = (LinearLayout) bindings[0];
        this.root2.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.scrambleView = (TextView) bindings[3];
        this.scrambleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPattern(@Nullable Pattern pattern) {
        this.pattern = pattern;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object1, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock, so a setPattern during the pass marks the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        @Nullable Pattern pattern = this.pattern;
        String name = null;
        Integer imageId = null;

        int viewPatternIMGDrawable = 0;
        String scramble = null;


        // Bit 1 comes from setPattern and bit 2 from invalidateAll. After invalidateAll the flags
        // are 2, and 2 & 3 = 2, so the pattern is read.
        if ((dirtyFlags & 0x3L) != 0) {
            if (pattern != null) {
                name = pattern.getName();
                imageId = pattern.getImageId();
                scramble = pattern.getScramble();
            }
            // safeUnbox turns a null Integer into 0, so a null pattern or image id yields drawable
            // id 0 rather than a NullPointerException.
            viewPatternIMGDrawable = ViewDataBinding.safeUnbox(imageId);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ViewStyles.setBackgroundSafely(this.imageView, viewPatternIMGDrawable);
            TextViewBindingAdapter.setText(this.nameView, name);
            TextViewBindingAdapter.setText(this.scrambleView, scramble);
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
            // Bit 2 alone; 2 & 3 is nonzero, so the next pass rebinds every view.
            dirtyFlags = 2;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
