package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for a scrolling stats screen with two tables; it has no variables, so all views are
 * filled in directly.
 */
public abstract class ScrollStatsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageButton refreshButton;

  @NonNull
  public final TextView firstLabelText;

  @NonNull
  public final TextView secondLabelText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TableLayout tableOne;

  @NonNull
  public final TableLayout tableTwo;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView hintText;

  /**
   * Parameter order must match the subclass casts, since most arguments are TextViews.
   */
  protected ScrollStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView titleText, TextView valueText, ImageButton refreshButton,
      TextView firstLabelText, TextView secondLabelText, NestedScrollView scrollView,
      TableLayout tableOne, TableLayout tableTwo, TextView footerText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.valueText = valueText;
    this.refreshButton = refreshButton;
    this.firstLabelText = firstLabelText;
    this.secondLabelText = secondLabelText;
    this.scrollView = scrollView;
    this.tableOne = tableOne;
    this.tableTwo = tableTwo;
    this.footerText = footerText;
    this.hintText = hintText;
  }
}
