/*
 * Builds the drawer binding from a five-slot array: the DrawerLayout root at slot 0 and four
 * id-mapped views at slots 1 to 4. The root goes straight into the drawerLayout field, so there is
 * no separate root field. The constructor sets one dirty bit and requests a rebind. The bind pass
 * only clears that bit, and the view model setter only stores the reference.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taltator.ixrotia.ResourceIds;
import com.taltator.ixrotia.ui.dashboard.DashboardViewModel;
import com.google.android.material.navigation.NavigationView;

public class HomeDrawerBindingImpl extends HomeDrawerBinding {

  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.menuButton, 1);
    sViewsWithIds.put(ResourceIds.headerImage, 2);
    sViewsWithIds.put(ResourceIds.dashboardRecycler, 3);
    sViewsWithIds.put(ResourceIds.navigationView, 4);
  }
  private long mDirtyFlags = -1L;

  public HomeDrawerBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Five slots: the root plus the four ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private HomeDrawerBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order. For example, navigationView
    // takes slot 4 and dashboardRecycler takes slot 3.
    super(bindingComponent, root, 0, (ImageButton) bindings[1], (DrawerLayout) bindings[0], (ImageView) bindings[2], (NavigationView) bindings[4], (RecyclerView) bindings[3]);
    // Clears the layout tag on the root, which here is the drawer itself, before setRootTag marks
    // it with this binding.
    this.drawerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
  public void setViewModel(@Nullable DashboardViewModel ViewModel) {
    // No flag is set and no rebind is requested, since no binding expression reads the model.
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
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
