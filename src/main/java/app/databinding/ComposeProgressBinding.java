/*
 * Holds the two views of a layout that pairs a ComposeView with a ProgressBar. It declares no
 * variables, so there is no view model or setter.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

public abstract class ComposeProgressBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ComposeView composeView;
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stores the views in the order given. The implementing class passes slots 1 and 2.
   */
  protected ComposeProgressBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, ComposeView composeView, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.progressBar = progressBar;
  }
}
