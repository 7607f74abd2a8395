/*
 * Holds the views of a layout with a toolbar, a header text, a row of three material buttons and a
 * progress bar under a root ConstraintLayout. It declares no variables, so there is no view model
 * field or setter, and the root is a public field like the others.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public abstract class SolveActionBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final MaterialButton primaryActionButton;
  @NonNull
  public final MaterialButton secondaryActionButton;
  @NonNull
  public final MaterialButton tertiaryActionButton;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final LinearLayout buttonLayout;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final MaterialToolbar toolbar;
  @NonNull
  public final TextView headerText;

  /**
   * The eight views are stored exactly as passed. The implementing class supplies slot 0 as
   * rootLayout and slots 1 to 7 for the rest.
   */
  protected SolveActionBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, MaterialButton primaryActionButton, MaterialButton secondaryActionButton,
      MaterialButton tertiaryActionButton, ConstraintLayout rootLayout, LinearLayout buttonLayout,
      ProgressBar progressBar, MaterialToolbar toolbar, TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryActionButton = primaryActionButton;
    this.secondaryActionButton = secondaryActionButton;
    this.tertiaryActionButton = tertiaryActionButton;
    this.rootLayout = rootLayout;
    this.buttonLayout = buttonLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.headerText = headerText;
  }
}
