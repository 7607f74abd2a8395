/*
 * Holds a toolbar, a RecyclerView and a message text, plus a nullable view model that is set
 * through the abstract typed setter and read back through getViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import scramble.ScrambleToCubeStateViewModel;

public abstract class ToolbarRecyclerBinding extends androidx.databinding.ViewDataBinding {
  @Nullable
  protected ScrambleToCubeStateViewModel viewModel;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final MaterialToolbar toolbar;
  @NonNull
  public final TextView messageText;

  /**
   * Stores the views as passed. The implementing class supplies slots 2, 1 and 3 in that order.
   */
  protected ToolbarRecyclerBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, RecyclerView recyclerView, MaterialToolbar toolbar, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.messageText = messageText;
  }

  public abstract void setViewModel(@Nullable ScrambleToCubeStateViewModel viewModel);

  // Getters as the data-binding compiler writes them, so Kotlin reads and sets the variable as a property.
  @Nullable public ScrambleToCubeStateViewModel getViewModel() { return viewModel; }
}
