/*
 * Shows a DashboardItem as an icon background and a name text. The constructor finds three tagged
 * views and marks a full pass. setItem stores the item and marks bit 0x1. executeBindings runs on
 * either bit and passes item.getImageId() to ViewStyles.setBackgroundSafely and item.getName() to
 * the name text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.ViewStyles;

import com.taltator.ixrotia.data.model.DashboardItem;

public class DashboardItemBindingImpl extends DashboardItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because all three views carry binding tags, so none is looked up by id.
   */
  private static final SparseIntArray idViewMap = null;

  // views
  @NonNull
  private final com.google.android.material.card.MaterialCardView cardView;
  @NonNull
  private final android.widget.TextView nameText;

  // Guarded By: this
  private long dirtyFlags = -1;

  public DashboardItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot 0 is the root card, slot 1 the icon and slot 2 the name text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, idViewMap));
  }
  private DashboardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        );
    this.iconView.setTag(null);
    this.cardView =  ((com.google.android.material.card.MaterialCardView) bindings[0]);
    this.cardView.setTag(null);
    this.nameText =  ((android.widget.TextView) bindings[2]);
    this.nameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-pass bit. It falls inside the 0x3 mask in executeBindings, so the first
        // pass binds the views even before setItem is called.
        dirtyFlags = 0x2L;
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
  public void setItem(@Nullable DashboardItem Item) {
    this.mItem = Item;
    synchronized(this) {
        // Bit 0x1 marks an item change. Bits set earlier stay set until the next pass clears them.
        dirtyFlags |= 0x1L;
    }
    // binding id of the item variable
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so changes inside a DashboardItem show only after setItem
    // or invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // localize variables for thread safety
    // item != null
    boolean itemJavaLangObjectNull = false;
    // item.name
    java.lang.String itemName = null;
    // item
    com.taltator.ixrotia.data.model.DashboardItem item = mItem;
    // item.imageId
    int itemImageId = 0;

    // With a null item, the name stays null and the image id stays 0, and both values are still
    // passed to the views below.
    if ((dirtyFlags & 0x3L) != 0) {



      // read item != null
      itemJavaLangObjectNull = (item) != (null);
      if (itemJavaLangObjectNull) {


        // read item.name
        itemName = item.getName();
        // read item.imageId
        itemImageId = item.getImageId();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      ViewStyles.setBackgroundSafely(this.iconView, itemImageId);
      TextViewBindingAdapter.setText(this.nameText, itemName);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
