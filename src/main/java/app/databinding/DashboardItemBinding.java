/*
 * Holds the icon view and the DashboardItem variable of an item layout. A subclass passes the icon
 * in and implements setItem. getItem returns whatever was last stored, which may be null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltator.ixrotia.data.model.DashboardItem;

public abstract class DashboardItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  protected DashboardItem mItem;

  protected DashboardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
  }

  @Nullable
  public DashboardItem getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable DashboardItem item);
}
