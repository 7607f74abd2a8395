/*
 * Holds the camera input layout's handles: an optional included picker binding, the camera
 * container frame, and a nullable view model passed in through the abstract typed setter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltator.ixrotia.ui.home.camerainput.CameraInputViewModel;

public abstract class CameraInputBinding2 extends androidx.databinding.ViewDataBinding {
  @Nullable
  protected CameraInputViewModel viewModel;
  /**
   * Null when no view was found in the picker's slot during binding, so check it before use.
   */
  @Nullable
  public final PickerBinding picker;
  @NonNull
  public final FrameLayout cameraContainer;

  protected CameraInputBinding2(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, PickerBinding picker, FrameLayout cameraContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picker = picker;
    this.cameraContainer = cameraContainer;
  }

  public abstract void setViewModel(@Nullable CameraInputViewModel viewModel);
}
