/*
 * Declares the time input dialog's views and its TimerViewModel variable for a subclass to fill
 * and bind. Every view field is final and set once through the constructor. The view model is
 * protected so the subclass can read it both when binding and inside the listeners that write
 * edited text back into it.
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

public abstract class TimeInputBinding extends ViewDataBinding {

  @NonNull
  public final TextInputLayout user1TextInputLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout inputRow;

  @NonNull
  public final MaterialButton timeHome;

  @NonNull
  public final ProgressButton timeAcceptButton;

  @NonNull
  public final Line separator;

  /**
   * Along with the two player name edits, one of the three edits whose text is bound two ways by
   * the subclass.
   */
  @NonNull
  public final TextInputEditText sectionNameEditText;

  @NonNull
  public final TextInputEditText player1NameEditText;

  @NonNull
  public final TextInputEditText player2NameEditText;

  /**
   * This field has the same name as its type. In expression position, TextInputLayout refers to
   * this field, so static members of the class need the qualified name inside this class.
   */
  @NonNull
  public final TextInputLayout TextInputLayout;

  @NonNull
  public final TextView timeTime;

  @NonNull
  public final TextView minutesLabel;

  @NonNull
  public final TextInputLayout sectionNameTextInputLayout;

  /**
   * The subclass reads this at each text-change callback, so replacing it changes where later
   * edits are written.
   */
  protected TimerViewModel viewModel;

  /**
   * Arguments are stored in the order given; the subclass decides which mapped slot feeds each
   * one.
   */
  protected TimeInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout user1TextInputLayout, FrameLayout container, LinearLayout inputRow,
      MaterialButton timeHome, ProgressButton timeAcceptButton, Line separator,
      TextInputEditText sectionNameEditText, TextInputEditText player1NameEditText, TextInputEditText player2NameEditText,
      TextInputLayout TextInputLayout, TextView timeTime, TextView minutesLabel,
      TextInputLayout sectionNameTextInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.user1TextInputLayout = user1TextInputLayout;
    this.container = container;
    this.inputRow = inputRow;
    this.timeHome = timeHome;
    this.timeAcceptButton = timeAcceptButton;
    this.separator = separator;
    this.sectionNameEditText = sectionNameEditText;
    this.player1NameEditText = player1NameEditText;
    this.player2NameEditText = player2NameEditText;
    this.TextInputLayout = TextInputLayout;
    this.timeTime = timeTime;
    this.minutesLabel = minutesLabel;
    this.sectionNameTextInputLayout = sectionNameTextInputLayout;
  }

  public abstract void setViewModel(@Nullable TimerViewModel viewModel);
}
