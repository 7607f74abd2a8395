/*
 * Declares the solve dialog's views, including a nested ProgressFormBinding for its buttons, and
 * two string variables, title and subtitle. A subclass supplies every view once through the
 * constructor and implements both setters. The getters return the stored strings unchanged, so
 * each is null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltator.ixrotia.ui.customviews.Line;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;

public abstract class SolveDialogBinding2 extends ViewDataBinding {

  /**
   * A nested binding rather than a view, so it carries its own variables and rebind cycle, which
   * the subclass drives.
   */
  @NonNull
  public final ProgressFormBinding includedButtons;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Line separatorLine;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final Slider sliderFirst;

  @NonNull
  public final Slider sliderSecond;

  @NonNull
  public final Slider sliderThird;

  @NonNull
  public final TextView label;

  /**
   * Read by the subclass when binding; both strings are null until their setters run.
   */
  protected String title;

  protected String subtitle;

  /**
   * Each argument is stored unchanged. The local field count goes to ViewDataBinding, which sizes
   * its table of observed fields by it.
   */
  protected SolveDialogBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressFormBinding includedButtons, FrameLayout container, Line separatorLine,
      MaterialCardView cardView, Slider sliderFirst, Slider sliderSecond, Slider sliderThird,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedButtons = includedButtons;
    this.container = container;
    this.separatorLine = separatorLine;
    this.cardView = cardView;
    this.sliderFirst = sliderFirst;
    this.sliderSecond = sliderSecond;
    this.sliderThird = sliderThird;
    this.label = label;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  // Getters as the data-binding compiler writes them, so Kotlin reads and sets the variable as a property.
  @Nullable public String getTitle() { return title; }
  @Nullable public String getSubtitle() { return subtitle; }
}
