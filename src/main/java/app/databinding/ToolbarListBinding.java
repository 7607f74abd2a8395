/*
 * Holds the handles for a layout with a toolbar, an image button and a list RecyclerView, plus a
 * nullable view model passed in through the typed setter. The getters at the end read the stored
 * model and return the list under a second name; neither adds state.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import scramble.ScrambleToCubeStateViewModel;

public abstract class ToolbarListBinding extends androidx.databinding.ViewDataBinding {
  @Nullable
  protected ScrambleToCubeStateViewModel viewModel;
  @NonNull
  public final ImageButton imageButton;
  @NonNull
  public final RecyclerView listRecycler;
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the views as given. The implementing class passes slot 2 as imageButton, slot 3 as
   * listRecycler and slot 1 as toolbar.
   */
  protected ToolbarListBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, ImageButton imageButton, RecyclerView listRecycler, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton = imageButton;
    this.listRecycler = listRecycler;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ScrambleToCubeStateViewModel viewModel);

  // Getters as the data-binding compiler writes them, so Kotlin reads and sets the variable as a property.
  @Nullable public ScrambleToCubeStateViewModel getViewModel() { return viewModel; }
  /** The patterns screen's name for the list. */
  public RecyclerView getRecyclerView() { return listRecycler; }
}
