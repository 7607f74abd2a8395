/*
 * Implements the cube timer binding in two steps: it locates the root and eleven views in one
 * mapping pass, then applies the timer text style to tvScramble whenever that style changes. State
 * is a single dirty bit mask guarded by the instance lock. Setters and invalidateAll set bits and
 * request a rebind. executeBindings takes and clears the mask under the lock, then updates views
 * outside it. timerState is the only variable that reaches a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltator.android.library.ui.customviews.ProgressButton;
import com.taltator.ixrotia.ResourceIds;
import com.taltator.ixrotia.ui.customviews.SpeedCubeTimer;
import com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import app.util.TextStyle;
import app.util.ViewStyles;

public class CubeTimerBindingImpl extends CubeTimerBinding2 {

  /**
   * No included layouts are bound, so mapBindings receives null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills. Every slot number here
    // must match the cast at the same index in the private constructor.
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is tvScramble, which has no id and is found by its binding tag, so ids start at
    // 2.
    sViewsWithIds.put(ResourceIds.toolbar, 2);
    sViewsWithIds.put(ResourceIds.move_count_text, 3);
    sViewsWithIds.put(ResourceIds.back_button, 4);
    sViewsWithIds.put(ResourceIds.speed_cube_timer, 5);
    sViewsWithIds.put(ResourceIds.scramble_text, 6);
    sViewsWithIds.put(ResourceIds.status_text, 7);
    sViewsWithIds.put(ResourceIds.timer_text, 8);
    sViewsWithIds.put(ResourceIds.buttons_layout, 9);
    sViewsWithIds.put(ResourceIds.action_button, 10);
    sViewsWithIds.put(ResourceIds.progress_button, 11);
  }

  /**
   * Starts with every bit set, so the binding reads as pending until the constructor's
   * invalidateAll narrows the mask to 0x4. Bit 0x2 marks a new timerState.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final ConstraintLayout rootLayout;

  public CubeTimerBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
    // 12 is the array size: slot 0 holds the root and slots 1 to 11 hold the views.
    this(component, root, ViewDataBinding.mapBindings(component, root, 12, sIncludes, sViewsWithIds));
  }

  private CubeTimerBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Local field count 0 means nothing here is observed for changes. Slot 3, the move_count_text
    // view, becomes the player field, and slot 6, scramble_text, becomes scrambleText.
    super(component, root, 0
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[9]
            , (ImageButton) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (ProgressButton) bindings[11]
            , (SpeedCubeTimer) bindings[5]
            , (MaterialToolbar) bindings[2]
            , (TextView) bindings[1]
            , (MaterialButton) bindings[10]
            );
    rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tags that located the root and tvScramble during mapping, leaving those view tags
    // free.
    rootLayout.setTag(null);
    tvScramble.setTag(null);
    // Stores this binding on the root view so it can be looked up from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs. 0x4 alone lies inside the 0x6 mask that executeBindings tests, so
      // a full rebind reapplies the style even if no setter has run.
      dirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero means a setter or invalidateAll has run since executeBindings last cleared the
      // mask.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public void setTimerState(@Nullable TextStyle timerState) {
    this.timerState = timerState;
    synchronized(this) {
      // Example: with the mask at 0 this leaves 0x2. Since 0x2 & 0x6 is nonzero, the next
      // executeBindings applies the new style.
      dirtyFlags |= 0x2L;
    }
    // Listeners registered on this binding hear property id 10 before the rebind is scheduled.
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable TimerViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is copied and cleared under the lock so that a setter called during the view
      // update marks a fresh rebind instead of being wiped.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    TextStyle timerState = this.timerState;
    if ((dirtyFlags & 0x6L) != 0) {
      // applyTextStyle receives timerState as read, including null.
      ViewStyles.applyTextStyle(this.tvScramble, timerState);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
