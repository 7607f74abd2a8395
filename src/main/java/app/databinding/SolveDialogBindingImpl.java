/*
 * Implements the solve dialog binding and drives the included ProgressFormBinding from it: title
 * becomes the included binding's button text and subtitle becomes its hint. Dirty bits are 0x1 for
 * a change reported by the included binding, 0x4 for title, 0x8 for subtitle and 0x10 for full
 * invalidation. invalidateAll, hasPendingBindings and setLifecycleOwner all pass through to the
 * included binding, and every executeBindings pass ends by running the included binding's own
 * bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.taltator.ixrotia.LayoutResIds;
import com.taltator.ixrotia.ResourceIds;
import com.taltator.ixrotia.ui.customviews.Line;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;

public class SolveDialogBindingImpl extends SolveDialogBinding2  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ten include slots, matching the size given to mapBindings. The include inside slot 1, the
    // content layout, is bound as slot 3 from the buttons_cancel_continue layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(1, new String[] {"buttons_cancel_continue"}, new int[] {3}, new int[] {LayoutResIds.buttons_cancel_continue});
    sViewsWithIds = new SparseIntArray();
    // Slots 1 and 2 have no ids and are found by tag; slots 4 to 9 come from this map.
    sViewsWithIds.put(ResourceIds.dialog_title, 4);
    sViewsWithIds.put(ResourceIds.divider_line, 5);
    sViewsWithIds.put(ResourceIds.third_slider, 6);
    sViewsWithIds.put(ResourceIds.second_slider, 7);
    sViewsWithIds.put(ResourceIds.first_slider, 8);
    sViewsWithIds.put(ResourceIds.slider_card, 9);
  }

  /**
   * Every bit stays set until the constructor's invalidateAll replaces the mask with 0x10.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final MaterialCardView cardView2;

  @NonNull
  private final LinearLayout contentLayout;

  public SolveDialogBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 10, sIncludes, sViewsWithIds));
  }

  private SolveDialogBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Local field count 1 reserves one observed-field slot. onFieldChange treats localFieldId 0 as
    // the included buttons binding.
    super(component, root, 1
            , (ProgressFormBinding) bindings[3]
            , (FrameLayout) bindings[2]
            , (Line) bindings[5]
            , (MaterialCardView) bindings[9]
            , (Slider) bindings[8]
            , (Slider) bindings[7]
            , (Slider) bindings[6]
            , (TextView) bindings[4]
            );
    // Makes this binding the included one's container, so rebind requests from it are driven from
    // here.
    setContainedBinding(includedButtons);
    // Clears the lookup tags of the id-less container, the root card and the content layout.
    this.container.setTag(null);
    this.cardView2 = (MaterialCardView) bindings[0];
    this.cardView2.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 lies in both the 0x14 and 0x18 masks, so a full invalidation sets both the button
      // text and the hint.
      dirtyFlags = 16;
    }
    // The included binding keeps its own mask, so it has to be invalidated separately.
    includedButtons.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The included binding's pending work counts here because this binding's executeBindings is
    // what runs it.
    if (includedButtons.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed down so the included binding observes with the same lifecycle.
    includedButtons.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeButtons((ProgressFormBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeButtons(ProgressFormBinding Buttons, int fieldId) {
    // Example: fieldId 0 sets 0x1, which is in neither 0x14 nor 0x18, so the next pass only reruns
    // the included binding. Any other fieldId returns false and requests no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setSubtitle(@Nullable String subtitle) {
    this.subtitle = subtitle;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    // Listeners on this binding hear property id 7 for subtitle; setTitle below uses 9.
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setTitle(@Nullable String title) {
    this.title = title;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String title = this.title;
    java.lang.String subtitle = this.subtitle;
    // Example: after setTitle alone the mask is 0x4. Since 0x4 & 0x14 is nonzero, the button text
    // is set; since 0x4 & 0x18 is zero, the hint is left alone.
    long dirtyFlagsOrSubtitle = dirtyFlags & 0x18L;
    if ((dirtyFlags & 0x14L) != 0) {
      this.includedButtons.setButtonText(title);
    }
    if (dirtyFlagsOrSubtitle != 0) {
      this.includedButtons.setHint(subtitle);
    }
    // Runs on every pass, so the included binding applies whatever this pass and its own setters
    // changed.
    ViewDataBinding.executeBindingsOn(includedButtons);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
