/*
 * Holds the list screen's toolbar, back button, title, search and name fields, extended floating
 * action button and recycler view, along with the ScrambleToCubeStateViewModel. A subclass locates
 * the views and passes them to the protected constructor. setViewModel is left to the subclass,
 * and getViewModel returns whatever that subclass stored.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import scramble.ScrambleToCubeStateViewModel;

public abstract class ListToolbarBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final TextView titleView;
    public final EditText searchField;
    public final EditText nameField;
    public final ExtendedFloatingActionButton fab;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;
    /**
     * Protected so the subclass's setViewModel can write it directly. It is null until that setter
     * runs.
     */
    protected ScrambleToCubeStateViewModel viewModel;
    /**
     * Views arrive already found and cast. Both text fields are EditText, so swapping the
     * searchField and nameField arguments still compiles and binds the wrong views.
     */
    protected ListToolbarBinding(Object bindingComponent, View root, int localFieldCount, ImageButton backButton, TextView titleView, EditText searchField, EditText nameField, ExtendedFloatingActionButton fab, RecyclerView recyclerView, MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.titleView = titleView;
        this.searchField = searchField;
        this.nameField = nameField;
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(ScrambleToCubeStateViewModel viewModel);

  // Getters as the data-binding compiler writes them, so Kotlin reads and sets the variable as a property.
  public ScrambleToCubeStateViewModel getViewModel() { return viewModel; }
}
