/*
 * Holds typed references to the eleven views of a two-input form, plus a TimerViewModel variable.
 * The views are a section-name layout and edit text, a second layout with a user-name edit text, a
 * title and a subtitle text, a separator, a frame and a linear container, and an action and a
 * progress button. The constructor just stores what a subclass finds and passes in. The subclass
 * implements setViewModel to move the model's SessionFilter strings into the edit texts.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel;

import com.taltator.android.library.ui.customviews.ProgressButton;
import com.taltator.ixrotia.ui.customviews.Line;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TimerInputBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout sectionNameTextInputLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ProgressButton progressButton;

  @NonNull
  public final Line separatorLine;

  @NonNull
  public final TextInputEditText sectionNameEditText;

  /**
   * Because the field and its type share a name, an expression inside this class or a subclass
   * that says TextInputLayout refers to this field. Declarations still see the widget type.
   */
  @NonNull
  public final TextInputLayout TextInputLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextInputEditText userNameEditText;

  /**
   * Set by setViewModel and possibly null. The subclass reads it once into a local for each pass
   * or edit.
   */
  protected TimerViewModel mViewModel;

  protected TimerInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout sectionNameTextInputLayout, FrameLayout frameContainer, LinearLayout linearContainer,
      MaterialButton actionButton, ProgressButton progressButton, Line separatorLine,
      TextInputEditText sectionNameEditText, TextInputLayout TextInputLayout, TextView titleText,
      TextView subtitleText, TextInputEditText userNameEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionNameTextInputLayout = sectionNameTextInputLayout;
    this.frameContainer = frameContainer;
    this.linearContainer = linearContainer;
    this.actionButton = actionButton;
    this.progressButton = progressButton;
    this.separatorLine = separatorLine;
    this.sectionNameEditText = sectionNameEditText;
    this.TextInputLayout = TextInputLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.userNameEditText = userNameEditText;
  }

  /**
   * TimerInputBindingImpl stores the model, marks bit 0x2 and schedules a rebind. With a null
   * model, both edit texts are bound to null.
   */
  public abstract void setViewModel(@Nullable TimerViewModel viewModel);
}
