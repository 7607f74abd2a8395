/*
 * Holds the handles for a home screen drawer layout: a DrawerLayout root with a menu button, a
 * header image, a NavigationView and a dashboard RecyclerView beneath it. A nullable dashboard
 * view model is stored through the abstract typed setter, and no field here reads it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taltator.ixrotia.ui.dashboard.DashboardViewModel;
import com.google.android.material.navigation.NavigationView;

public abstract class HomeDrawerBinding extends androidx.databinding.ViewDataBinding {
  @Nullable
  protected DashboardViewModel viewModel;
  @NonNull
  public final ImageButton menuButton;
  @NonNull
  public final DrawerLayout drawerLayout;
  @NonNull
  public final ImageView headerImage;
  @NonNull
  public final NavigationView navigationView;
  @NonNull
  public final RecyclerView dashboardRecycler;

  /**
   * Views are stored as given. The drawer arrives as slot 0, the root of the inflated tree.
   */
  protected HomeDrawerBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, ImageButton menuButton, DrawerLayout drawerLayout, ImageView headerImage,
      NavigationView navigationView, RecyclerView dashboardRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuButton = menuButton;
    this.drawerLayout = drawerLayout;
    this.headerImage = headerImage;
    this.navigationView = navigationView;
    this.dashboardRecycler = dashboardRecycler;
  }

  public abstract void setViewModel(
      @Nullable DashboardViewModel viewModel);
}
