/*
 * Abstract binding for a pattern list item. It keeps the item's LinearLayout, action and progress
 * buttons, Line and image as public final fields, plus a Pattern variable that subclasses set
 * through setPattern.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltator.android.library.ui.customviews.ProgressButton;
import com.taltator.ixrotia.data.model.Pattern;
import com.taltator.ixrotia.ui.customviews.Line;
import com.google.android.material.button.MaterialButton;

public abstract class PatternItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final ProgressButton progressButton;
    @NonNull
    public final Line line;
    @NonNull
    public final ImageView imageView;

    /**
     * Null until setPattern runs; getPattern returns it unchanged.
     */
    protected Pattern pattern;

    /**
     * root is the view handed to ViewDataBinding, while root2 is the LinearLayout stored in the
     * field root; the two need not be the same view.
     */
    protected PatternItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout root2, MaterialButton actionButton, ProgressButton progressButton, Line line, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.root = root2;
        this.actionButton = actionButton;
        this.progressButton = progressButton;
        this.line = line;
        this.imageView = imageView;
    }

    public abstract void setPattern(@Nullable Pattern pattern);

  // Getters as the data-binding compiler writes them, so Kotlin reads and sets the variable as a property.
  @Nullable public Pattern getPattern() { return pattern; }
}
