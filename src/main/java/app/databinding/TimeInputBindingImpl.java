/*
 * Binds three text fields two ways to the TimeInputState held by the view model. executeBindings
 * copies the state's name, first player name and second player name into sectionNameEditText,
 * player1NameEditText and player2NameEditText. Three InverseBindingListeners copy edits back
 * through setName, setFirstPlayerName and setSecondPlayerName. Dirty bit 0x2 marks a new view
 * model and 0x4 a full invalidation; both refresh the texts, but only 0x4 attaches the text
 * watchers. The listeners read the view model at the moment of each edit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.taltator.android.library.ui.customviews.ProgressButton;
import com.taltator.ixrotia.ResourceIds;
import com.taltator.ixrotia.ui.customviews.Line;
import com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import app.timer.TimeInputState;

public class TimeInputBindingImpl extends TimeInputBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 have no ids and are found by tag; this map covers 5 to 13. Each number must
    // match the cast at that index in the private constructor.
    sViewsWithIds.put(ResourceIds.dialog_title, 5);
    sViewsWithIds.put(ResourceIds.dialog_subtitle, 6);
    sViewsWithIds.put(ResourceIds.divider_line, 7);
    sViewsWithIds.put(ResourceIds.seconds_layout, 8);
    sViewsWithIds.put(ResourceIds.hours_layout, 9);
    sViewsWithIds.put(ResourceIds.minutes_layout, 10);
    sViewsWithIds.put(ResourceIds.buttons_layout, 11);
    sViewsWithIds.put(ResourceIds.confirm_button, 12);
    sViewsWithIds.put(ResourceIds.confirm_progress_button, 13);
  }

  /**
   * These listeners are built in field initializers, which run after the superclass constructor
   * has set the edit fields. Each listener reads its edit only when it is called.
   */
  private InverseBindingListener hoursWatcher = getHoursWatcher();
  private InverseBindingListener minutesWatcher = getMinutesWatcher();
  private InverseBindingListener secondsWatcher = getSecondsWatcher();
  /**
   * Every bit stays set until the constructor's invalidateAll replaces the mask with 0x4.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final MaterialCardView cardView;

  public TimeInputBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
    // 14 slots: the root card at 0 plus slots 1 to 13.
    this(component, root, ViewDataBinding.mapBindings(component, root, 14, sIncludes, sViewsWithIds));
  }

  private TimeInputBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Slot 2 fills sectionNameEditText, slot 3 fills player1NameEditText and slot 1 fills
    // player2NameEditText. Slot 10 (minutes_layout) fills user1TextInputLayout, 8 (seconds_layout)
    // fills TextInputLayout and 9 (hours_layout) fills sectionNameTextInputLayout.
    super(component, root, 0
            , (TextInputLayout) bindings[10]
            , (FrameLayout) bindings[4]
            , (LinearLayout) bindings[11]
            , (MaterialButton) bindings[12]
            , (ProgressButton) bindings[13]
            , (Line) bindings[7]
            , (TextInputEditText) bindings[2]
            , (TextInputEditText) bindings[3]
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextInputLayout) bindings[9]
            );
    // Clears the lookup tags of the root and of the id-less container and three edits, which were
    // found by tag.
    this.container.setTag(null);
    this.cardView = (MaterialCardView) bindings[0];
    this.cardView.setTag(null);
    this.sectionNameEditText.setTag(null);
    this.player1NameEditText.setTag(null);
    this.player2NameEditText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the only bit that attaches the text watchers, so this assignment in the constructor
      // is what wires the edits to the view model.
      dirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setViewModel(@Nullable TimerViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Example: from 0 this leaves 0x2. Since 0x2 & 0x6 is nonzero the texts refresh, while 0x2 &
      // 0x4 is zero, so the watchers are not attached again.
      dirtyFlags |= 0x2L;
    }
    // Listeners on this binding hear property id 18 before the rebind is scheduled.
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // The mask is taken and cleared under the lock so that a setter called mid-pass marks a
      // fresh rebind instead of being wiped.
      this.dirtyFlags = 0;
    }
    java.lang.String viewModelTimerStateHours = null;
    java.lang.String viewModelTimerStateMinutes = null;
    java.lang.String viewModelTimerStateSeconds = null;
    // Read once so all three texts come from the same view model.
    TimerViewModel viewModel = this.viewModel;
    TimeInputState viewModelTimerState = null;

    if ((dirtyFlags & 0x6L) != 0) {

        if (viewModel != null) {
          // read viewModel.timerState
          viewModelTimerState = viewModel.getTimerState();
        }

        // If the view model or its state is null, all three strings stay null and each edit is
        // given null text.
        if (viewModelTimerState != null) {
          // read viewModel.timerState.seconds
          viewModelTimerStateSeconds = viewModelTimerState.getSecondPlayerName();
          // read viewModel.timerState.minutes
          viewModelTimerStateMinutes = viewModelTimerState.getFirstPlayerName();
          // read viewModel.timerState.hours
          viewModelTimerStateHours = viewModelTimerState.getName();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionNameEditText, viewModelTimerStateHours);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.player1NameEditText, viewModelTimerStateMinutes);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.player2NameEditText, viewModelTimerStateSeconds);
    }
    // Only a full invalidation reaches this branch. The three null arguments register no before,
    // on or after text callbacks, so the InverseBindingListener is the only thing that reacts to
    // typing.
    if ((dirtyFlags & 0x4L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.sectionNameEditText, null, null, null, hoursWatcher);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.player1NameEditText, null, null, null, minutesWatcher);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.player2NameEditText, null, null, null, secondsWatcher);
    }
  }
  /**
   * Each change to sectionNameEditText's text is copied into the state through setName.
   */
  private InverseBindingListener getHoursWatcher() {
      // Writes the edited hours text back to viewModel.timerState
      InverseBindingListener androidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged1 = new InverseBindingListener() {
          @Override
          public void onChange() {
              // Reads the edit's text at callback time, after the change has been applied to the
              // view.
              java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(sectionNameEditText);
              com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel viewModel = TimeInputBindingImpl.this.viewModel;
              TimeInputState viewModelTimerState = null;
              // viewModel != null
              boolean viewModelJavaLangObjectNull = false;

              // When the view model or its state is null, the edit is dropped and nothing is kept
              // for later.
              viewModelJavaLangObjectNull = (viewModel) != (null);
              if (viewModelJavaLangObjectNull) {

                  viewModelTimerState = viewModel.getTimerState();

                  if (viewModelTimerState != null) {
                      // Only the state object is updated; no dirty bit is set here, so this
                      // listener by itself schedules no rebind.
                      viewModelTimerState.setName(((java.lang.String) callbackArg_0));
                  }
              }
          }
      };
      return androidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged1;
  }
  /**
   * Changes to player1NameEditText go to setFirstPlayerName, with the same null handling as
   * getHoursWatcher.
   */
  private InverseBindingListener getMinutesWatcher() {
      // Writes the edited minutes text back to viewModel.timerState
      InverseBindingListener androidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged1 = new InverseBindingListener() {
          @Override
          public void onChange() {
              java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(player1NameEditText);
              // The view model is read from the enclosing binding at each callback, so writes go
              // to whichever one setViewModel stored last.
              com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel viewModel = TimeInputBindingImpl.this.viewModel;
              TimeInputState viewModelTimerState = null;
              // viewModel != null
              boolean viewModelJavaLangObjectNull = false;

              viewModelJavaLangObjectNull = (viewModel) != (null);
              if (viewModelJavaLangObjectNull) {

                  viewModelTimerState = viewModel.getTimerState();

                  if (viewModelTimerState != null) {
                      viewModelTimerState.setFirstPlayerName(((java.lang.String) callbackArg_0));
                  }
              }
          }
      };
      return androidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged1;
  }
  /**
   * Changes to player2NameEditText go to setSecondPlayerName; they are skipped when the view model
   * or its state is null.
   */
  private InverseBindingListener getSecondsWatcher() {
      // Writes the edited seconds text back to viewModel.timerState
      InverseBindingListener androidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged1 = new InverseBindingListener() {
          @Override
          public void onChange() {
              java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(player2NameEditText);
              com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel viewModel = TimeInputBindingImpl.this.viewModel;
              TimeInputState viewModelTimerState = null;
              // viewModel != null
              boolean viewModelJavaLangObjectNull = false;

              viewModelJavaLangObjectNull = (viewModel) != (null);
              if (viewModelJavaLangObjectNull) {

                  viewModelTimerState = viewModel.getTimerState();

                  if (viewModelTimerState != null) {
                      // As with the other two listeners, only the state changes and no rebind is
                      // requested from here.
                      viewModelTimerState.setSecondPlayerName(((java.lang.String) callbackArg_0));
                  }
              }
          }
      };
      return androidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged1;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
