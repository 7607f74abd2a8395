/*
 * Maps the settings layout's views into the abstract binding by resource id; no view expression
 * depends on the view model. The static map assigns slots 1 through 25, and the coordinator root
 * fills slot 0. The private constructor casts each slot to the type and position the base
 * constructor expects. After construction the only state is a single pending flag: invalidateAll
 * sets it, executeBindings clears it, and setViewModel just stores the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltator.ixrotia.ResourceIds;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import scramble.ScrambleToCubeStateViewModel;

public class SettingsFormBindingImpl extends SettingsFormBinding {
    /**
     * Assigned null in the static block, so the layout has no included sub-layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Slot numbers do not follow the base class's field order; the private constructor pairs them.
     * For example, slot 10 (settings_card_one) becomes cardOne, slot 8 becomes cardTwo and slot 14
     * becomes cardThree. Changing a slot here requires changing the matching index in the
     * constructor.
     */
    private static final SparseIntArray viewIds;
    private final CoordinatorLayout coordinatorLayout;
    private long dirtyFlags;

    static {
        includes = null;
        viewIds = new SparseIntArray();
        viewIds.put(ResourceIds.toolbar_container, 1);
        viewIds.put(ResourceIds.settings_section_one, 2);
        viewIds.put(ResourceIds.settings_title_six, 3);
        viewIds.put(ResourceIds.settings_title_four, 4);
        viewIds.put(ResourceIds.settings_slider, 5);
        viewIds.put(ResourceIds.settings_root_layout, 6);
        viewIds.put(ResourceIds.settings_section_two, 7);
        viewIds.put(ResourceIds.settings_card_two, 8);
        viewIds.put(ResourceIds.settings_section_three, 9);
        viewIds.put(ResourceIds.settings_card_one, 10);
        viewIds.put(ResourceIds.settings_switch_one, 11);
        viewIds.put(ResourceIds.settings_section_four, 12);
        viewIds.put(ResourceIds.settings_section_five, 13);
        viewIds.put(ResourceIds.settings_card_three, 14);
        viewIds.put(ResourceIds.settings_switch_two, 15);
        viewIds.put(ResourceIds.settings_section_eight, 16);
        viewIds.put(ResourceIds.settings_title_three, 17);
        viewIds.put(ResourceIds.settings_switch_five, 18);
        viewIds.put(ResourceIds.settings_section_six, 19);
        viewIds.put(ResourceIds.settings_title_one, 20);
        viewIds.put(ResourceIds.settings_switch_three, 21);
        viewIds.put(ResourceIds.settings_section_seven, 22);
        viewIds.put(ResourceIds.settings_title_two, 23);
        viewIds.put(ResourceIds.settings_switch_four, 24);
        viewIds.put(ResourceIds.settings_title_five, 25);
    }


    public SettingsFormBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The array size of 26 covers slots 0 through 25, the root plus the twenty-five mapped
        // views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 26, includes, viewIds));
    }
    private SettingsFormBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Casts are listed in the base constructor's parameter order, not slot order. rootLayout
        // takes slot 6, sectionOne slot 2, toolbar slot 1 and titleSix slot 3. localFieldCount is
        // 0, so nothing is observed and onFieldChange always returns false.
        super(bindingComponent, view, 0, (LinearLayout) bindings[6], (MaterialCardView) bindings[10], (MaterialCardView) bindings[8], (MaterialCardView) bindings[14], (LinearLayout) bindings[2], (LinearLayout) bindings[7], (LinearLayout) bindings[9], (LinearLayout) bindings[12], (LinearLayout) bindings[13], (TextView) bindings[20], (LinearLayout) bindings[19], (TextView) bindings[23], (LinearLayout) bindings[22], (Slider) bindings[5], (SwitchMaterial) bindings[11], (SwitchMaterial) bindings[15], (SwitchMaterial) bindings[21], (SwitchMaterial) bindings[24], (SwitchMaterial) bindings[18], (LinearLayout) bindings[16], (TextView) bindings[17], (MaterialToolbar) bindings[1], (TextView) bindings[4], (TextView) bindings[25], (TextView) bindings[3]);
        // All bits are set only until invalidateAll at the end of this constructor replaces them
        // with 0x2.
        this.dirtyFlags = -1;
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // The root's tag is cleared before setRootTag marks the view as belonging to this binding.
        this.coordinatorLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    // Data Binding Methods
    @Override
    public void setViewModel(ScrambleToCubeStateViewModel viewModel) {
        // Only stores the model, setting no dirty bit and requesting no rebind, because no view in
        // this binding reads it.
        this.viewModel = viewModel;
    }
    /**
     * No view updates exist, so the pass just resets the flags and hasPendingBindings becomes
     * false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0x0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0x0L;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only flag used; it stays set until the rebind it requests runs
            // executeBindings.
            this.dirtyFlags = 0x2L;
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
