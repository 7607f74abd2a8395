/*
 * Declares the view references for the manual input screen together with one view model variable.
 * A subclass passes each view once through the constructor and implements setViewModel. Callers
 * read views through the public final fields and hand the view model in through the setter.
 * getViewModel returns the stored field unchanged, so it is null until the setter runs.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltator.ixrotia.ui.home.manualinput.ManualInputViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;

public abstract class ManualInputBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final MaterialButton buttonReset;

  @NonNull
  public final MaterialButton buttonBack;

  @NonNull
  public final MaterialButton buttonScramble;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Slider slider;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Held for callers through getViewModel; only the subclass setter writes it.
   */
  protected ManualInputViewModel viewModel;

  /**
   * Stores each view argument as passed. The component, root and local field count go to
   * ViewDataBinding, which owns rebind scheduling and the table of observed fields.
   */
  protected ManualInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonCancel, MaterialButton buttonSave, MaterialButton buttonReset,
      MaterialButton buttonBack, MaterialButton buttonScramble, FrameLayout containerFrame,
      MaterialButtonToggleGroup toggleGroup, RecyclerView recyclerView, Slider slider,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.buttonReset = buttonReset;
    this.buttonBack = buttonBack;
    this.buttonScramble = buttonScramble;
    this.containerFrame = containerFrame;
    this.toggleGroup = toggleGroup;
    this.recyclerView = recyclerView;
    this.slider = slider;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ManualInputViewModel viewModel);

  // Getters as the data-binding compiler writes them, so Kotlin reads and sets the variable as a property.
  @Nullable public ManualInputViewModel getViewModel() { return viewModel; }
}
