/*
 * Holds typed references to a form screen's toolbar, back button, title, text input field, content
 * frame and action buttons, plus the ScrambleToCubeStateViewModel it is bound to. A subclass finds
 * the views and passes each one to the protected constructor, which stores it in a final field.
 * The subclass also implements setViewModel, and getViewModel returns whatever that setter stored.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.taltator.android.library.ui.customviews.ProgressButton;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import scramble.ScrambleToCubeStateViewModel;

public abstract class EditTextFormBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final ImageButton backButton;
    public final MaterialButton actionButton;
    public final ProgressButton progressButton;
    public final FrameLayout contentFrame;
    public final TextView titleView;
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    public final MaterialToolbar toolbar;
    /**
     * Protected so that the subclass's setViewModel can assign it directly and its binding pass
     * can read it; it stays null until a model is set.
     */
    protected ScrambleToCubeStateViewModel viewModel;
    /**
     * The views arrive already found and cast, so this constructor only assigns them.
     * localFieldCount goes unchanged to the base class, which sizes its table of observed fields
     * from it.
     */
    protected EditTextFormBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, ImageButton backButton, MaterialButton actionButton, ProgressButton progressButton, FrameLayout contentFrame, TextView titleView, TextInputEditText inputField, TextInputLayout inputLayout, MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.actionButton = actionButton;
        this.progressButton = progressButton;
        this.contentFrame = contentFrame;
        this.titleView = titleView;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.toolbar = toolbar;
    }
    /**
     * The implementation stores the model, marks it dirty and requests a rebind, so inputField is
     * refreshed on the next binding pass.
     */
    public abstract void setViewModel(ScrambleToCubeStateViewModel viewModel);

  // Getters as the data-binding compiler writes them, so Kotlin reads and sets the variable as a property.
  public ScrambleToCubeStateViewModel getViewModel() { return viewModel; }
}
