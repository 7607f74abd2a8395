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

import app.timer.TimerViewModel;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Typed view handles for one layout, plus an optional view model. Each field holds the view passed
 * to the constructor; the subclass decides which slot of the mapped view array lands in which
 * field.
 */
public abstract class AdResultContentBinding extends androidx.databinding.ViewDataBinding {
  /**
   * May be null: setViewModel accepts null and nothing here checks it.
   */
  @Nullable
  protected TimerViewModel viewModel;
  @NonNull
  public final FrameLayout adContainer;
  @NonNull
  public final LinearLayout footerLayout;
  @NonNull
  public final ImageButton iconButton;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ImageButton imageButton;
  @NonNull
  public final TextView descriptionText;
  @NonNull
  public final TextView detailText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final AppCompatButton secondaryButton;
  @NonNull
  public final AppCompatButton primaryButton;
  @NonNull
  public final LinearLayout headerLayout;
  @NonNull
  public final FrameLayout contentFrame;
  @NonNull
  public final CircularProgressIndicator progressIndicator;
  @NonNull
  public final LinearLayout actionLayout;
  @NonNull
  public final NativeAdLayout nativeAdLayout;
  @NonNull
  public final LinearLayout progressLayout;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final CircularProgressIndicator secondaryProgressIndicator;
  @NonNull
  public final TextView statusText;
  @NonNull
  public final View headerDivider;

  /**
   * Argument order must match the subclass's super call exactly; swapping two views of the same
   * type, such as the two ImageButtons or the two progress indicators, would still compile but
   * wire the wrong view.
   */
  protected AdResultContentBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, FrameLayout adContainer, LinearLayout footerLayout, ImageButton iconButton,
      TextView titleText, ImageButton imageButton, TextView descriptionText, TextView detailText,
      TextView subtitleText, AppCompatButton secondaryButton, AppCompatButton primaryButton,
      LinearLayout headerLayout, FrameLayout contentFrame, CircularProgressIndicator progressIndicator,
      LinearLayout actionLayout, NativeAdLayout nativeAdLayout, LinearLayout progressLayout,
      ProgressBar progressBar, CircularProgressIndicator secondaryProgressIndicator, TextView statusText,
      View headerDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.footerLayout = footerLayout;
    this.iconButton = iconButton;
    this.titleText = titleText;
    this.imageButton = imageButton;
    this.descriptionText = descriptionText;
    this.detailText = detailText;
    this.subtitleText = subtitleText;
    this.secondaryButton = secondaryButton;
    this.primaryButton = primaryButton;
    this.headerLayout = headerLayout;
    this.contentFrame = contentFrame;
    this.progressIndicator = progressIndicator;
    this.actionLayout = actionLayout;
    this.nativeAdLayout = nativeAdLayout;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.secondaryProgressIndicator = secondaryProgressIndicator;
    this.statusText = statusText;
    this.headerDivider = headerDivider;
  }

  /**
   * Implementations only store the reference; no rebind is requested here.
   */
  public abstract void setViewModel(@Nullable TimerViewModel viewModel);
}
