/*
 * Binds a status card layout. It maps the root card and three id'd views into a four-slot array
 * and passes the views to FooterBinding's constructor. No variable reaches any view, so the rebind
 * cycle only sets a dirty mask, clears it and reports it through hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltator.ixrotia.ResourceIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class StatusCardBinding extends FooterBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 must match the casts in the private constructor: slot 1 is the TextView, slot 2
    // the LinearLayout and slot 3 the MaterialButton.
    sViewsWithIds.put(ResourceIds.card_title, 1);
    sViewsWithIds.put(ResourceIds.buttons_layout, 2);
    sViewsWithIds.put(ResourceIds.card_button, 3);
  }

  /**
   * Every bit stays set until invalidateAll in the constructor sets the mask to 0x2.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final MaterialCardView cardView;

  public StatusCardBinding(@NonNull DataBindingComponent component, @NonNull View root) {
    // Four slots: the root card at 0 plus the three ids above.
    this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
  }

  private StatusCardBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
            , (LinearLayout) bindings[2]
            , (MaterialButton) bindings[3]
            , (TextView) bindings[1]
            );
    cardView = (MaterialCardView) bindings[0];
    // Clears the root's lookup tag and then stores this binding on the root so it can be found
    // from the view.
    cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the mask under the lock is the whole pass. Afterwards hasPendingBindings returns
      // false until invalidateAll runs again.
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
