/*
 * Holds nine views of a toolbar screen: a frame, a header layout with a change-session text and a
 * subtitle, a coordinator, a native ad layout, a solves list, the toolbar and an empty-state text.
 * It also holds three data variables: a User, a SectionEntity and a TimerViewModel. The
 * constructor only stores the views a subclass passes in. The subclass implements the three
 * setters and decides which variables reach the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.entity.SectionEntity;
import app.entity.User;
import com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarContentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView btnChangeSession;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final NativeAdLayout adLayout;

  @NonNull
  public final RecyclerView rvSolves;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvNoSolvesDone;

  /**
   * Set through setStats and possibly null. The subclass reads it when building the toolbar title.
   */
  protected User mStats;

  /**
   * Set through setSummary and possibly null. It supplies the name and size parts of the title.
   */
  protected SectionEntity mSummary;

  /**
   * Set through setViewModel. The subclass stores it without reading it during a pass.
   */
  protected TimerViewModel mViewModel;

  protected ToolbarContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, LinearLayout headerLayout, TextView btnChangeSession, TextView subtitleText,
      CoordinatorLayout coordinator, NativeAdLayout adLayout, RecyclerView rvSolves,
      MaterialToolbar toolbar, TextView tvNoSolvesDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.headerLayout = headerLayout;
    this.btnChangeSession = btnChangeSession;
    this.subtitleText = subtitleText;
    this.coordinator = coordinator;
    this.adLayout = adLayout;
    this.rvSolves = rvSolves;
    this.toolbar = toolbar;
    this.tvNoSolvesDone = tvNoSolvesDone;
  }

  /**
   * In ToolbarContentBindingImpl, only setStats and setSummary mark a dirty bit and schedule a
   * rebind.
   */
  public abstract void setStats(@Nullable User stats);

  public abstract void setSummary(@Nullable SectionEntity summary);

  public abstract void setViewModel(@Nullable TimerViewModel viewModel);
}
