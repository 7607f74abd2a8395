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

/**
 * Base binding for the hours, minutes and seconds entry dialog, with two-way text bound through
 * the view model's timer state.
 */
public abstract class TimeInputBinding extends ViewDataBinding {

  @NonNull
  public final TextInputLayout minutesLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout inputRow;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ProgressButton progressButton;

  @NonNull
  public final Line separator;

  @NonNull
  public final TextInputEditText hoursInput;

  @NonNull
  public final TextInputEditText minutesInput;

  @NonNull
  public final TextInputEditText secondsInput;

  @NonNull
  public final TextInputLayout secondsLayout;

  @NonNull
  public final TextView hoursLabel;

  @NonNull
  public final TextView minutesLabel;

  @NonNull
  public final TextInputLayout hoursLayout;

  /**
   * The subclass reads its timerState for the three inputs and writes edits back to it.
   */
  protected TimerViewModel viewModel;

  protected TimeInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout minutesLayout, FrameLayout container, LinearLayout inputRow,
      MaterialButton saveButton, ProgressButton progressButton, Line separator,
      TextInputEditText hoursInput, TextInputEditText minutesInput, TextInputEditText secondsInput,
      TextInputLayout secondsLayout, TextView hoursLabel, TextView minutesLabel,
      TextInputLayout hoursLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.minutesLayout = minutesLayout;
    this.container = container;
    this.inputRow = inputRow;
    this.saveButton = saveButton;
    this.progressButton = progressButton;
    this.separator = separator;
    this.hoursInput = hoursInput;
    this.minutesInput = minutesInput;
    this.secondsInput = secondsInput;
    this.secondsLayout = secondsLayout;
    this.hoursLabel = hoursLabel;
    this.minutesLabel = minutesLabel;
    this.hoursLayout = hoursLayout;
  }

  /**
   * A null view model makes the inputs bind to null and edits are dropped.
   */
  public abstract void setViewModel(@Nullable TimerViewModel viewModel);
}
