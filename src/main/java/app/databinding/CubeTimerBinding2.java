/*
 * Declares the typed view references and the two bindable variables for the cube timer screen. A
 * subclass fills every final view field once through the constructor and implements both setters.
 * Callers reach views through the public fields and push the text style and view model through
 * setTimerState and setViewModel. Only the text style has a getter here, and it returns whatever
 * the subclass last stored in timerState.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltator.android.library.ui.customviews.ProgressButton;
import com.taltator.ixrotia.ui.customviews.SpeedCubeTimer;
import com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import app.util.TextStyle;

public abstract class CubeTimerBinding2 extends ViewDataBinding {

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView scrambleText;

  @NonNull
  public final TextView player;

  @NonNull
  public final ProgressButton progressButton;

  @NonNull
  public final SpeedCubeTimer timer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvScramble;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Written only by the subclass setter and read back directly by getTimerState, so it is null
   * until setTimerState runs.
   */
  protected TextStyle timerState;

  protected TimerViewModel viewModel;

  /**
   * Each view argument is stored exactly as passed. The component, root and local field count go
   * to ViewDataBinding, where the count sizes the table of observed fields rather than counting
   * views.
   */
  protected CubeTimerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView timerText, TextView statusText, LinearLayout bottomButtons, ImageButton backButton,
      TextView scrambleText, TextView player, ProgressButton progressButton,
      SpeedCubeTimer timer, MaterialToolbar toolbar, TextView tvScramble,
      MaterialButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timerText = timerText;
    this.statusText = statusText;
    this.bottomButtons = bottomButtons;
    this.backButton = backButton;
    this.scrambleText = scrambleText;
    this.player = player;
    this.progressButton = progressButton;
    this.timer = timer;
    this.toolbar = toolbar;
    this.tvScramble = tvScramble;
    this.actionButton = actionButton;
  }

  public abstract void setTimerState(@Nullable TextStyle timerState);

  @Nullable
  public TextStyle getTimerState() {
    return timerState;
  }

  public abstract void setViewModel(@Nullable TimerViewModel viewModel);
}
