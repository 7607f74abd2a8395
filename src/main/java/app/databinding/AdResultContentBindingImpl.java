/*
 * Builds the binding for the ad result layout. The public constructor walks the inflated tree once
 * through mapBindings into a 21-slot array, and the private constructor casts each slot onto a
 * base-class field. Slot 0 is the ConstraintLayout root, slot 1 is the ad container matched by its
 * binding tag, and slots 2 to 20 come from the id table in the static block. After construction
 * one dirty bit is set and a rebind is requested. executeBindings only clears the bits, since no
 * view reads the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel;

import com.taltator.ixrotia.ResourceIds;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class AdResultContentBindingImpl extends AdResultContentBinding {

  /**
   * Null because this layout maps no included layouts through the binding mechanism.
   */
  private static final IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the bindings array. Every slot number must stay below the 21
   * passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.headerDivider, 2);
    sViewsWithIds.put(ResourceIds.headerLayout, 3);
    sViewsWithIds.put(ResourceIds.titleText, 4);
    sViewsWithIds.put(ResourceIds.subtitleText, 5);
    sViewsWithIds.put(ResourceIds.detailText, 6);
    sViewsWithIds.put(ResourceIds.descriptionText, 7);
    sViewsWithIds.put(ResourceIds.contentFrame, 8);
    sViewsWithIds.put(ResourceIds.statusText, 9);
    sViewsWithIds.put(ResourceIds.imageButton, 10);
    sViewsWithIds.put(ResourceIds.iconButton, 11);
    sViewsWithIds.put(ResourceIds.progressLayout, 12);
    sViewsWithIds.put(ResourceIds.progressIndicator, 13);
    sViewsWithIds.put(ResourceIds.secondaryProgressIndicator, 14);
    sViewsWithIds.put(ResourceIds.actionLayout, 15);
    sViewsWithIds.put(ResourceIds.primaryButton, 16);
    sViewsWithIds.put(ResourceIds.footerLayout, 17);
    sViewsWithIds.put(ResourceIds.nativeAdLayout, 18);
    sViewsWithIds.put(ResourceIds.secondaryButton, 19);
    sViewsWithIds.put(ResourceIds.progressBar, 20);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  /**
   * Starts with every bit set, so the binding counts as pending even before invalidateAll narrows
   * it to one bit.
   */
  private long mDirtyFlags = -1L;

  public AdResultContentBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // 21 slots: the root, one tagged view and nineteen id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private AdResultContentBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root,
      Object[] bindings) {
    // Slots go to fields by position, not by name. For example, timerText takes slot 4, the view
    // registered under titleText, and verticalLine takes slot 2, the one under headerDivider.
    // Changing the order of either list without the other makes a cast fail or wires a different
    // view.
    super(bindingComponent, root, 0, (FrameLayout) bindings[1], (LinearLayout) bindings[17], (ImageButton) bindings[11], (TextView) bindings[4], (ImageButton) bindings[10], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[5], (AppCompatButton) bindings[19], (AppCompatButton) bindings[16], (LinearLayout) bindings[3], (FrameLayout) bindings[8], (CircularProgressIndicator) bindings[13], (LinearLayout) bindings[15], (NativeAdLayout) bindings[18], (LinearLayout) bindings[12], (ProgressBar) bindings[20], (CircularProgressIndicator) bindings[14], (TextView) bindings[9], (View) bindings[2]);
    // Clears the binding tag that mapBindings matched on, so it does not stay on the view.
    this.nativeAdContainer.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Tags the root with this binding so DataBindingUtil.getBinding can return it later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Flag writes take this object's lock, the same lock that hasPendingBindings and
    // executeBindings use.
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable TimerViewModel ViewModel) {
    // Stores the model only. No view reads it, so no bit is set and nothing is rebound.
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // The binding registers no observable fields (count 0), so there is never a change to act on.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
