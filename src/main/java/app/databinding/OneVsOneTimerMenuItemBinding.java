/*
 * Abstract binding for one timer menu item. It keeps a Line, its container and a label as public
 * final fields, plus a titleText string that subclasses fill through setTitle.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltator.ixrotia.ui.customviews.Line;

public abstract class OneVsOneTimerMenuItemBinding extends ViewDataBinding {

    @NonNull
    public final Line line;

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView label;

    protected String titleText;

    protected OneVsOneTimerMenuItemBinding(Object bindingComponent, View root, int localFieldCount, Line line, LinearLayout container, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.line = line;
        this.container = container;
        this.label = label;
    }

    /**
     * The parameter named subtitle is stored as titleText.
     */
    public abstract void setTitle(@Nullable String subtitle);
}
