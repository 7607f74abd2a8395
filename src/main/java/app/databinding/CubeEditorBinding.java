/*
 * Exposes the views of the cube face editor layout: a toolbar with an image button, a picker
 * include, the cube face, a line, a hint text and a colour picker. All of them sit under a root
 * ConstraintLayout, which is itself a public field. The three getters at the end return existing
 * fields under other names and add no state.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltator.ixrotia.ui.customviews.ColorPicker;
import com.taltator.ixrotia.ui.customviews.Line;
import com.taltator.ixrotia.ui.customviews.RubiksCubeFace;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class CubeEditorBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageButton imageButton;
  @NonNull
  public final ColorPicker colorPicker;
  @NonNull
  public final TextView hintText;
  @NonNull
  public final Line line;
  @NonNull
  public final ConstraintLayout rootLayout;
  /**
   * Null when no view was found in the picker's slot at binding time.
   */
  @Nullable
  public final PickerBinding picker;
  @NonNull
  public final RubiksCubeFace cubeFace;
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The root arrives as the rootLayout argument, and the implementing class passes slot 0 for it.
   */
  protected CubeEditorBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, ImageButton imageButton, ColorPicker colorPicker, TextView hintText, Line line,
      ConstraintLayout rootLayout, PickerBinding picker, RubiksCubeFace cubeFace, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton = imageButton;
    this.colorPicker = colorPicker;
    this.hintText = hintText;
    this.line = line;
    this.rootLayout = rootLayout;
    this.picker = picker;
    this.cubeFace = cubeFace;
    this.toolbar = toolbar;
  }

  // The manual input screen's names: the toolbar's picker row, the line under the face it anchors
  // to, and the layout that holds the face.
  @NonNull public PickerBinding getToolbarInclude() { return picker; }
  @NonNull public Line getBottomAnchor() { return line; }
  @NonNull public ConstraintLayout getCubeFaceContainer() { return rootLayout; }
}
