/*
 * Wires the list layout's views to the abstract binding by resource id, with no expressions bound
 * to the view model. viewIds gives each view a slot from 1 to 7, and the coordinator root takes
 * slot 0. The private constructor casts each slot to the type the base class expects. setViewModel
 * only stores the model, and executeBindings just clears the single pending flag that
 * invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltator.ixrotia.ResourceIds;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import scramble.ScrambleToCubeStateViewModel;

public class ListToolbarBindingImpl extends ListToolbarBinding {
    // Views
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The slot numbers are the indexes read in the private constructor. For example,
     * list_search_field at 4 becomes searchField and list_name_field at 3 becomes nameField, so
     * changing a number here means changing the matching index there.
     */
    private static final SparseIntArray viewIds;
    private final CoordinatorLayout coordinatorLayout;
    private long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(ResourceIds.toolbar_container, 1);
        viewIds.put(ResourceIds.toolbar_title, 2);
        viewIds.put(ResourceIds.list_name_field, 3);
        viewIds.put(ResourceIds.list_search_field, 4);
        viewIds.put(ResourceIds.back_button, 5);
        viewIds.put(ResourceIds.list_recycler_view, 6);
        viewIds.put(ResourceIds.list_fab, 7);
    }
    public ListToolbarBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The array size of 8 covers slots 0 through 7, the root plus seven mapped views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, includes, viewIds));
    }

    private ListToolbarBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A localFieldCount of 0 means no LiveData or observable is watched, so onFieldChange
        // always returns false.
        super(bindingComponent, view, 0, (ImageButton) bindings[5], (TextView) bindings[2], (EditText) bindings[4], (EditText) bindings[3], (ExtendedFloatingActionButton) bindings[7], (RecyclerView) bindings[6], (MaterialToolbar) bindings[1]);
        // All bits are set only briefly; invalidateAll at the end of this constructor replaces
        // them with 2.
        this.dirtyFlags = -1;
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // The root's tag is cleared before setRootTag marks the view as belonging to this binding.
        this.coordinatorLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    /**
     * No dirty bit is set and no rebind is requested, since no view in this binding reads the
     * model.
     */
    @Override
    public void setViewModel(ScrambleToCubeStateViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
