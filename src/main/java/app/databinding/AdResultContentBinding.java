/*
 * Declares typed handles for a result screen layout that includes a native ad area. Each public
 * final field holds one view found while the layout is bound, and the implementing class passes
 * them to the constructor in one fixed order. The nullable view model is kept for the layout, but
 * no field or method here reads it. Callers hand the model over through the abstract typed setter,
 * because the concrete class accepts no variable by id.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class AdResultContentBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Protected so the implementing class can write it from its typed setter. It stays null until
   * that setter is called.
   */
  @Nullable
  protected TimerViewModel viewModel;
  /**
   * Unlike most fields here, this one is filled from a binding tag rather than from an entry in
   * the concrete class's id table.
   */
  @NonNull
  public final FrameLayout nativeAdContainer;
  @NonNull
  public final LinearLayout footerLayout;
  @NonNull
  public final ImageButton backButton;
  @NonNull
  public final TextView timerText;
  @NonNull
  public final ImageButton scrambleButton;
  @NonNull
  public final TextView deleteButton;
  @NonNull
  public final TextView dnfButton;
  @NonNull
  public final TextView sessionsButton;
  @NonNull
  public final AppCompatButton plusTwoButton;
  @NonNull
  public final AppCompatButton okButton;
  @NonNull
  public final LinearLayout headerLayout;
  @NonNull
  public final FrameLayout contentFrame;
  @NonNull
  public final CircularProgressIndicator leftProgress;
  @NonNull
  public final LinearLayout dnf;
  @NonNull
  public final NativeAdLayout nativeAdLayout;
  @NonNull
  public final LinearLayout pads;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final CircularProgressIndicator rightProgress;
  @NonNull
  public final TextView statusText;
  @NonNull
  public final View verticalLine;

  /**
   * Arguments arrive in field declaration order and are stored one to one. _localFieldCount sizes
   * the base class's table of observed fields, and the implementing class passes 0.
   */
  protected AdResultContentBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, FrameLayout nativeAdContainer, LinearLayout footerLayout, ImageButton backButton,
      TextView timerText, ImageButton scrambleButton, TextView deleteButton, TextView dnfButton,
      TextView sessionsButton, AppCompatButton plusTwoButton, AppCompatButton okButton,
      LinearLayout headerLayout, FrameLayout contentFrame, CircularProgressIndicator leftProgress,
      LinearLayout dnf, NativeAdLayout nativeAdLayout, LinearLayout pads,
      ProgressBar progressBar, CircularProgressIndicator rightProgress, TextView statusText,
      View verticalLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nativeAdContainer = nativeAdContainer;
    this.footerLayout = footerLayout;
    this.backButton = backButton;
    this.timerText = timerText;
    this.scrambleButton = scrambleButton;
    this.deleteButton = deleteButton;
    this.dnfButton = dnfButton;
    this.sessionsButton = sessionsButton;
    this.plusTwoButton = plusTwoButton;
    this.okButton = okButton;
    this.headerLayout = headerLayout;
    this.contentFrame = contentFrame;
    this.leftProgress = leftProgress;
    this.dnf = dnf;
    this.nativeAdLayout = nativeAdLayout;
    this.pads = pads;
    this.progressBar = progressBar;
    this.rightProgress = rightProgress;
    this.statusText = statusText;
    this.verticalLine = verticalLine;
  }

  /**
   * The concrete class implements this as a plain store of the reference.
   */
  public abstract void setViewModel(@Nullable TimerViewModel viewModel);
}
