/*
 * Keeps the two edit texts and the view model's SessionFilter in step in both directions. After
 * the constructor maps twelve view slots, invalidateAll sets the full-pass bit, and setViewModel
 * later adds the model bit. Each requestRebind leads to executeBindings. That pass writes
 * getSectionName() and getUserName() of the SessionFilter into the edit texts, and on a full pass
 * it also installs two InverseBindingListeners. On every text change those listeners push the new
 * text back through setSectionName or setUserName. The setters and the pass share dirtyFlags under
 * the lock on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel;

import com.taltator.ixrotia.ResourceIds;

import app.filter.SessionFilter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TimerInputBindingImpl extends TimerInputBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Id lookups fill slots 4 to 11. Slots 0 to 3 are reached through binding tags, and those four
   * are the views whose tags the constructor clears.
   */
  private static final SparseIntArray idViewMap = new SparseIntArray();

  static {
    idViewMap.put(ResourceIds.cardHeaderText, 4);
    idViewMap.put(ResourceIds.cardTitleText, 5);
    idViewMap.put(ResourceIds.separatorLine, 6);
    idViewMap.put(ResourceIds.noteInputLayout, 7);
    idViewMap.put(ResourceIds.timeInputLayout, 8);
    idViewMap.put(ResourceIds.linearContainer, 9);
    idViewMap.put(ResourceIds.actionButton, 10);
    idViewMap.put(ResourceIds.progressButton, 11);
  }

  // views
  @NonNull
  private final com.google.android.material.card.MaterialCardView cardView;

  // Inverse Binding Event Handlers
  private InverseBindingListener timeWatcher = new InverseBindingListener() {
    // Fired on each text change of sectionNameEditText. It stores the current text as the
    // SessionFilter's section name, or does nothing when the model or its SessionFilter is null.
    @Override
    public void onChange() {
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(sectionNameEditText);
      // localize variables for thread safety
      // viewModel
      TimerViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.getSectionName()
      SessionFilter viewModelGetFilter = null;
      // viewModel.getSectionName() != null
      boolean viewModelGetFilterJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        // Fetched at the time of the edit, not cached, so the edit follows any SessionFilter the
        // model has swapped in.
        viewModelGetFilter = viewModel.getSectionName();

        viewModelGetFilterJavaLangObjectNull = (viewModelGetFilter) != (null);
        if (viewModelGetFilterJavaLangObjectNull) {




          viewModelGetFilter.setSectionName(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  private InverseBindingListener noteWatcher = new InverseBindingListener() {
    // Mirror of the section-name listener for userNameEditText, writing through setUserName.
    @Override
    public void onChange() {
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(userNameEditText);
      // localize variables for thread safety
      // viewModel
      TimerViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.getSectionName()
      SessionFilter viewModelGetFilter = null;
      // viewModel.getSectionName() != null
      boolean viewModelGetFilterJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelGetFilter = viewModel.getSectionName();

        viewModelGetFilterJavaLangObjectNull = (viewModelGetFilter) != (null);
        if (viewModelGetFilterJavaLangObjectNull) {




          viewModelGetFilter.setUserName(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  // Guarded By: this
  private long dirtyFlags = -1;

  public TimerInputBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings sizes the array to 12 and fills tagged views by tag index and the idViewMap
    // views by their mapped index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, idViewMap));
  }
  private TimerInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observed local fields, hence 0. Slots 1 and 2 are the two edit texts, slot 3 the frame,
    // slot 7 the noteInputLayout view and slot 8 the timeInputLayout view.
    super(bindingComponent, root, 0
        , (com.google.android.material.textfield.TextInputLayout) bindings[8]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[9]
        , (com.google.android.material.button.MaterialButton) bindings[10]
        , (com.taltator.android.library.ui.customviews.ProgressButton) bindings[11]
        , (com.taltator.ixrotia.ui.customviews.Line) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        );
    // The four tagged views, the root card (slot 0) and slots 1 to 3, have their binding tags
    // cleared once they are held.
    this.frameContainer.setTag(null);
    this.cardView =  ((com.google.android.material.card.MaterialCardView) bindings[0]);
    this.cardView.setTag(null);
    this.sectionNameEditText.setTag(null);
    this.userNameEditText.setTag(null);
    setRootTag(root);
    // Starts with the full-pass bit, so the first pass fills the inputs and installs the watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replacing the flags with 0x4 loses nothing, because 0x4 alone passes both checks in
        // executeBindings.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until a pass clears the flags, and again after any setter call.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable TimerViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Only re-reads the strings on the next pass, leaving the installed watchers in place.
        // Example: 0x4 after construction, then 0x6 after this call, handled by a single pass.
        dirtyFlags |= 0x2L;
    }
    // binding id of the viewModel variable
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, so nothing observed inside the model can start a rebind. Only the setter and
    // invalidateAll can.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock keeps a concurrent setter's bit for the
      // following pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel
    TimerViewModel viewModel = mViewModel;
    // viewModel.getSectionName()
    SessionFilter viewModelGetFilter = null;
    // viewModel.getSectionName().getNote()
    java.lang.String viewModelGetFilterNote = null;
    // viewModel.getSectionName().getTime()
    java.lang.String viewModelGetFilterTime = null;

    // Enters on bit 0x2 or 0x4. If the model or its SessionFilter is null, both strings stay null
    // and the edit texts are bound to null.
    if ((dirtyFlags & 0x6L) != 0) {



      if (viewModel != null) {
        // read viewModel.getSectionName()
        viewModelGetFilter = viewModel.getSectionName();
      }


      if (viewModelGetFilter != null) {
        // read viewModel.getSectionName().getNote()
        viewModelGetFilterNote = viewModelGetFilter.getUserName();
        // read viewModel.getSectionName().getTime()
        viewModelGetFilterTime = viewModelGetFilter.getSectionName();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // Each edit text is bound to the field its own listener updates.
      // TextViewBindingAdapter.setText leaves an edit text untouched when its content already
      // matches, so round-tripping typed text keeps the cursor.
      TextViewBindingAdapter.setText(this.sectionNameEditText, viewModelGetFilterTime);
      TextViewBindingAdapter.setText(this.userNameEditText, viewModelGetFilterNote);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // Installed only on a full pass. The null arguments mean no before, on or after callbacks,
      // only the inverse listener.
      TextViewBindingAdapter.setTextWatcher(this.sectionNameEditText, null, null, null, timeWatcher);
      TextViewBindingAdapter.setTextWatcher(this.userNameEditText, null, null, null, noteWatcher);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
