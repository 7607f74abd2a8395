/*
 * Holds typed references to eleven views: a frame, a title and a size text, a back image button,
 * two opponent name texts, a nested scroll view, a recycler list, a table and two trailing texts.
 * The constructor only stores the views a subclass locates and passes in. Each field is final, so
 * the same view objects stay in place for the binding's life, and callers change content by
 * working on these views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base for the 1 vs 1 stats sheet (dialog_one_to_one_section): the round list and a table;
 * it has no variables, so all views are
 * filled in directly.
 */
public abstract class ScrollStatsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView cubeSizeText;

  @NonNull
  public final ImageButton scrollStatsBack;

  @NonNull
  public final TextView firstOpponentSessionName;

  @NonNull
  public final TextView secondOpponentSessionName;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView rvTigDetailList;

  @NonNull
  public final TableLayout tableTwo;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView hintText;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding, where it sizes the table of observed
   * fields. The views arrive in declaration order.
   */
  protected ScrollStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView titleText, TextView cubeSizeText, ImageButton scrollStatsBack,
      TextView firstOpponentSessionName, TextView secondOpponentSessionName, NestedScrollView scrollView,
      RecyclerView rvTigDetailList, TableLayout tableTwo, TextView footerText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.cubeSizeText = cubeSizeText;
    this.scrollStatsBack = scrollStatsBack;
    this.firstOpponentSessionName = firstOpponentSessionName;
    this.secondOpponentSessionName = secondOpponentSessionName;
    this.scrollView = scrollView;
    this.rvTigDetailList = rvTigDetailList;
    this.tableTwo = tableTwo;
    this.footerText = footerText;
    this.hintText = hintText;
  }
}
