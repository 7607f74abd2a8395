/*
 * Binds a picker layout by looking up six required child views by id and wrapping them together
 * with its ConstraintLayout root. bind walks the ids in a fixed order and keeps the id it is about
 * to look up in id. When a lookup fails, the exception therefore names exactly that view. Three
 * extra getters give other names to the face picker, progress button and submit button fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltator.android.library.ui.customviews.ProgressButton;
import com.taltator.ixrotia.ResourceIds;
import com.taltator.ixrotia.ui.customviews.FacePicker;
import com.taltator.ixrotia.ui.customviews.Line;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class PickerBinding {
    // Views
    public final LinearLayout sectionLayout;
    public final FacePicker facePicker;
    public final Line divider;
    public final ProgressButton progressButton;
    public final MaterialButton submitButton;
    public final TextView titleView;
    public final ConstraintLayout contentLayout;
    /**
     * Holds the same object as contentLayout, because both are the root cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    private PickerBinding(ConstraintLayout rootView, LinearLayout sectionLayout, FacePicker facePicker, ConstraintLayout contentLayout, TextView titleView, Line divider, ProgressButton progressButton, MaterialButton submitButton) {
        this.rootView = rootView;
        this.sectionLayout = sectionLayout;
        this.facePicker = facePicker;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.divider = divider;
        this.progressButton = progressButton;
        this.submitButton = submitButton;
    }
    /**
     * Each lookup runs only after the previous one succeeded, and the first null falls out of all
     * the nested ifs. For example, if face_picker is absent, id still holds face_picker when
     * control reaches the throw, so the message reports that name.
     */
    public static PickerBinding bind(View root) {
        int id = ResourceIds.section_layout;
        LinearLayout sectionLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
        if (sectionLayout != null) {
            id = ResourceIds.face_picker;
            FacePicker facePicker = (FacePicker) ViewBindings.findChildViewById(root, id);
            if (facePicker != null) {
                // The root itself is cast rather than searched, so a root of any other type throws
                // ClassCastException before the remaining lookups run.
                ConstraintLayout contentLayout = (ConstraintLayout) root;
                id = ResourceIds.picker_face_title;
                TextView titleView = (TextView) ViewBindings.findChildViewById(root, id);
                if (titleView != null) {
                    id = ResourceIds.divider;
                    Line divider = (Line) ViewBindings.findChildViewById(root, id);
                    if (divider != null) {
                        id = ResourceIds.picker_progress_button;
                        ProgressButton progressButton = (ProgressButton) ViewBindings.findChildViewById(root, id);
                        if (progressButton != null) {
                            id = ResourceIds.submit_button;
                            MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
                            if (submitButton != null) {
                                // contentLayout is passed twice, once as the root view and once as
                                // the public contentLayout field.
                                return new PickerBinding(contentLayout, sectionLayout, facePicker, contentLayout, titleView, divider, progressButton, submitButton);
                            }
                        }
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The manual input screen's names: the face picker, the solve button and the help button.
    public FacePicker getColorPicker() { return facePicker; }
    public ProgressButton getSolve() { return progressButton; }
    public MaterialButton getHelpButton() { return submitButton; }
}
