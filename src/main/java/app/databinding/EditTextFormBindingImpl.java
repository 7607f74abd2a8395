/*
 * Binds the edit-text form two ways to the view model's input LiveData. The constructor maps the
 * layout's views into an array by slot, hands them to the base class and requests a first full
 * pass. dirtyFlags records pending work: 0x1 when the observed LiveData changes, 0x2 when a new
 * view model is set, and 0x4 for a full invalidation. executeBindings takes and clears these bits
 * under the lock, then pushes the LiveData value into inputField. On a full pass it also attaches
 * the listener that writes typed text back into the same LiveData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.taltator.android.library.ui.customviews.ProgressButton;
import com.taltator.ixrotia.ResourceIds;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import scramble.ScrambleToCubeStateViewModel;

public class EditTextFormBindingImpl extends EditTextFormBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view's resource id to its slot in the mapped array, which the private constructor
     * reads by index. Slots 0 and 1 are not listed here: they hold the coordinator root and
     * inputField, whose tags the constructor clears.
     */
    private static final SparseIntArray viewIds;
    private final CoordinatorLayout coordinatorLayout;
    private long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(ResourceIds.toolbar_container, 2);
        viewIds.put(ResourceIds.toolbar_title, 3);
        viewIds.put(ResourceIds.back_button, 4);
        viewIds.put(ResourceIds.input_layout, 5);
        viewIds.put(ResourceIds.section_layout, 6);
        viewIds.put(ResourceIds.form_action_button, 7);
        viewIds.put(ResourceIds.progress_button, 8);
        viewIds.put(ResourceIds.content_frame, 9);
    }
    // Writes the input field's text back into the view model's input LiveData
    private InverseBindingListener titleListener;
    public EditTextFormBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The array size of 10 covers slots 0 through 9, the highest slot being content_frame at
        // 9.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, includes, viewIds));
    }
    private EditTextFormBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A localFieldCount of 1 reserves one observed field, local id 0, which executeBindings
        // uses for the input LiveData.
        super(bindingComponent, view, 1, (LinearLayout) bindings[6], (ImageButton) bindings[4], (MaterialButton) bindings[7], (ProgressButton) bindings[8], (FrameLayout) bindings[9], (TextView) bindings[3], (TextInputEditText) bindings[1], (TextInputLayout) bindings[5], (MaterialToolbar) bindings[2]);
        // All bits are set until invalidateAll, at the end of this constructor, narrows the flags
        // to 0x4.
        this.dirtyFlags = -1;


        // If no view model or no input LiveData is present, the typed text is dropped rather than
        // stored anywhere.
        this.titleListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(EditTextFormBindingImpl.this.inputField);
                ScrambleToCubeStateViewModel viewModel = EditTextFormBindingImpl.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData<String> input = viewModel.getInput();
                    if (input != null) {
                        input.setValue(text);
                    }
                }
            }
        };
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // The root and inputField have their tags reset to null. setRootTag then marks the root
        // view as belonging to this binding.
        this.coordinatorLayout.setTag(null);
        this.inputField.setTag(null);
        setRootTag(view);
        // Requests the first pass, which sets the text and attaches the text watcher.
        invalidateAll();
    }


    // Data Binding Methods
    private boolean onChangeTitle(MutableLiveData<String> input, int fieldId) {
        // Only fieldId 0, meaning the whole LiveData value changed, marks the binding dirty; any
        // other id returns false and schedules nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * Stores the model before setting bit 0x2, so that executeBindings re-reads getInput() from
     * the new model and re-registers the observer.
     */
    @Override
    public void setViewModel(ScrambleToCubeStateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ScrambleToCubeStateViewModel viewModel = this.viewModel;
        String inputValue = null;
        // Mask 7 matches any of 0x1, 0x2 or 0x4. For example, after only setViewModel the flags
        // are 0x2, and 0x2 & 7 is nonzero, so the input is re-read.
        if ((dirtyFlags & 7L) != 0L) {
            LiveData<String> input = null;
            if (viewModel != null) {
                input = viewModel.getInput();
            }
            // Replaces whatever LiveData was observed in local slot 0. Passing null when there is
            // no model or no input drops the old observer.
            this.updateLiveDataRegistration(0, input);
            if (input != null) {
                inputValue = input.getValue();
            }
        }

        if ((dirtyFlags & 7L) != 0L) {
            // inputValue stays null when there is no model or no input. The library's setText
            // skips the write when the text has not changed, so the cursor is not reset and the
            // watcher does not loop.
            TextViewBindingAdapter.setText(this.inputField, inputValue);
        }

        // Only a full invalidation (0x4) attaches the watcher. Value changes (0x1) and model
        // changes (0x2) leave the existing listener in place.
        if ((dirtyFlags & 4L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.titleListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, but 0x4 already covers everything the other bits would
            // trigger.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, by updateLiveDataRegistration, so every other
        // id returns false.
        switch (localFieldId) {
            case 0: {
                return this.onChangeTitle((MutableLiveData<String>) object, fieldId);
            }
        }
        return false;
    }

  /**
   * Callers must use the typed setViewModel, because generic setting by variable id is never
   * accepted.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
