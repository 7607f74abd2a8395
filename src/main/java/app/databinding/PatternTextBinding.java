/*
 * Abstract binding for a row with a LinearLayout root, action and progress buttons and a Line. It
 * also holds text and menuItem variables whose setters subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.util.TextStyle;

import com.taltator.android.library.ui.customviews.ProgressButton;
import com.taltator.ixrotia.ui.customviews.Line;
import com.google.android.material.button.MaterialButton;

public abstract class PatternTextBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final ProgressButton progressButton;
    @NonNull
    public final Line line;

    /**
     * Written by subclass setters, which also mark them dirty and queue a rebind; assigning a
     * field directly marks nothing dirty, so no view is updated.
     */
    protected String text;
    protected TextStyle menuItem;

    /**
     * root goes to ViewDataBinding and root2 to the field root; they can be different views.
     */
    protected PatternTextBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout root2, MaterialButton actionButton, ProgressButton progressButton, Line line) {
        super(bindingComponent, root, localFieldCount);
        this.root = root2;
        this.actionButton = actionButton;
        this.progressButton = progressButton;
        this.line = line;
    }

    public abstract void setText(@Nullable String text);
    public abstract void setMenuItem(@Nullable TextStyle item);

  // Getters as the data-binding compiler writes them, so Kotlin reads and sets the variable as a property.
  @Nullable public String getText() { return text; }
  @Nullable public TextStyle getMenuItem() { return menuItem; }
}
