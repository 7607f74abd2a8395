/*
 * Binds a grid item by looking up its single required button and failing at once when that button
 * is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;

import com.taltator.ixrotia.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class GridButtonBinding {
    // Views
    public final Button actionButton;
    /**
     * It is the same object passed to bind, cast to GridLayout.
     */
    private final GridLayout rootView;

    private GridButtonBinding(GridLayout rootView, Button actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }
    /**
     * The root must itself be a GridLayout because it is cast directly, while the button is
     * searched for among the root's children. If the button is missing, the id's resource name is
     * put into the NullPointerException message so the missing view can be identified.
     */
    public static GridButtonBinding bind(View root) {
        int id = ResourceIds.action_button;
        Button actionButton = (Button) ViewBindings.findChildViewById(root, id);
        if (actionButton != null) {
            return new GridButtonBinding((GridLayout) root, actionButton);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
