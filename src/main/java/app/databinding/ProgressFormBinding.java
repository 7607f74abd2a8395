/*
 * Holds a form's root layout and its two buttons, together with three bound values: button text,
 * hint and whether to show a button. Subclasses implement the three setters so that each stores
 * its value and triggers a rebind. setShowButtons wraps setShowButton and also sets actionButton's
 * visibility directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.taltator.android.library.ui.customviews.ProgressButton;
import com.google.android.material.button.MaterialButton;

public abstract class ProgressFormBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final MaterialButton actionButton;
    public final ProgressButton progressButton;
    /**
     * Written by setButtonText in the subclass and read during its binding pass; hint and
     * showButton follow the same pattern.
     */
    protected String buttonText;
    protected String hint;
    protected Boolean showButton;

    protected ProgressFormBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, MaterialButton actionButton, ProgressButton progressButton) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.progressButton = progressButton;
    }
    public abstract void setHint(String hint);
    public abstract void setButtonText(String buttonText);
    public abstract void setShowButton(Boolean showButton);

    // The colour dialog's names: the pair is shown together; progressButton confirms, actionButton cancels.
    public Boolean getShowButtons() { return showButton; }
    /**
     * Null and FALSE both hide actionButton, because Boolean.TRUE.equals returns false for them.
     * progressButton's visibility is left to the subclass's binding pass, which runs after
     * setShowButton requests a rebind.
     */
    public void setShowButtons(Boolean showButtons) {
        setShowButton(showButtons);
        actionButton.setVisibility(Boolean.TRUE.equals(showButtons) ? View.VISIBLE : View.GONE);
    }
    public ProgressButton getConfirmButton() { return progressButton; }
    public MaterialButton getCancelButton() { return actionButton; }
}
