/*
 * Holds typed references to eleven views of a form, plus the TimerViewModel variable whose data
 * fills its two text inputs. The views are two text input layouts with their edit texts, a title
 * and a subtitle text, a separator line, a frame and a linear container, an action button and a
 * progress button. The constructor only stores the views a subclass finds in the inflated tree and
 * hands in. The subclass implements setViewModel to push the model into the inputs.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltator.android.library.ui.customviews.ProgressButton;
import com.taltator.ixrotia.ui.customviews.Line;
import com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class CubeTimerInputBinding extends ViewDataBinding {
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
   * This field shares its name with its type, so inside this class and its subclasses the bare
   * identifier TextInputLayout in an expression means this field. In a type position it still
   * means the widget class.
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
   * Last model given to setViewModel. It may be null, and the subclass copies it into a local
   * before each use.
   */
  protected TimerViewModel mViewModel;

  protected CubeTimerInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * CubeTimerInputBindingImpl stores the model, marks a dirty bit and schedules a rebind. A null
   * model leaves both inputs empty on the next pass.
   */
  public abstract void setViewModel(@Nullable TimerViewModel viewModel);
}
