/*
 * Abstract data-binding base for a bottom-sheet layout. It holds the title, picker and two buttons
 * as final fields, which a subclass finds and passes to the constructor.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.taltator.android.library.ui.customviews.SpinnerPicker;

/** Binding of the library layout spinner_bottom_sheet: a title, the picker, cancel and confirm. */
public abstract class SpinnerBottomSheetBinding extends ViewDataBinding {
  @NonNull public final TextView title;
  @NonNull public final SpinnerPicker spinner;
  @NonNull public final Button cancelButton;
  @NonNull public final Button confirmButton;

  protected SpinnerBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, SpinnerPicker spinner, Button cancelButton, Button confirmButton) {
    // _localFieldCount is the number of observable fields the binding tracks;
    // SpinnerBottomSheetBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.spinner = spinner;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }
}
