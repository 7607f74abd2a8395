/*
 * Holds the seven views of a stats card: a frame, three value texts, the linear layout that holds
 * them, a separator line and a label text. The constructor only stores what a subclass finds and
 * passes in. With no data variables, callers write values into the text fields themselves.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.taltator.ixrotia.ui.customviews.Line;

public abstract class StatsCardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView valueOneText;

  @NonNull
  public final TextView valueTwoText;

  @NonNull
  public final TextView valueThreeText;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final Line separatorLine;

  @NonNull
  public final TextView labelText;

  protected StatsCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView valueOneText, TextView valueTwoText,
      TextView valueThreeText, LinearLayout statsLayout, Line separatorLine, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.valueOneText = valueOneText;
    this.valueTwoText = valueTwoText;
    this.valueThreeText = valueThreeText;
    this.statsLayout = statsLayout;
    this.separatorLine = separatorLine;
    this.labelText = labelText;
  }
}
