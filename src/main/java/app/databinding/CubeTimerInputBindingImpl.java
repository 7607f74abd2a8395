/*
 * Two-way binds the form's two edit texts to the SessionFilter that the view model returns from
 * getSectionName(). Construction maps the inflated tree into twelve view slots, and invalidateAll
 * then marks a full pass. setViewModel marks a model-change bit. Both paths schedule
 * executeBindings, which copies two strings from the SessionFilter into the inputs and, on a full
 * pass only, attaches the two InverseBindingListeners. Those listeners run on every text change
 * and write the text back. dirtyFlags, guarded by this, is the state shared between the setters
 * and the binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.taltator.ixrotia.ResourceIds;
import com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel;

import app.filter.SessionFilter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CubeTimerInputBindingImpl extends CubeTimerInputBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 4 to 11 are found by view id through this map. Slots 0 to 3 carry binding tags instead,
   * which is why only those four views get setTag(null) in the constructor.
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
    // Runs on each text change in sectionNameEditText and copies the text into the SessionFilter's
    // section name. If the model or its SessionFilter is null, the edit is dropped silently.
    @Override
    public void onChange() {
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(sectionNameEditText);
      // localize variables for thread safety
      // viewModel
      TimerViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.getSectionName()
      SessionFilter viewModelGetSectionNameState = null;
      // viewModel.getSectionName() != null
      boolean viewModelGetSectionNameStateJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        // The SessionFilter is fetched again on every change, so each edit lands in whichever
        // SessionFilter the model holds at that moment.
        viewModelGetSectionNameState = viewModel.getSectionName();

        viewModelGetSectionNameStateJavaLangObjectNull = (viewModelGetSectionNameState) != (null);
        if (viewModelGetSectionNameStateJavaLangObjectNull) {




          viewModelGetSectionNameState.setSectionName(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  private InverseBindingListener noteWatcher = new InverseBindingListener() {
    // Same as the section-name listener, but it reads userNameEditText and writes through
    // setUserName.
    @Override
    public void onChange() {
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(userNameEditText);
      // localize variables for thread safety
      // viewModel
      TimerViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.getSectionName()
      SessionFilter viewModelGetSectionNameState = null;
      // viewModel.getSectionName() != null
      boolean viewModelGetSectionNameStateJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelGetSectionNameState = viewModel.getSectionName();

        viewModelGetSectionNameStateJavaLangObjectNull = (viewModelGetSectionNameState) != (null);
        if (viewModelGetSectionNameStateJavaLangObjectNull) {




          viewModelGetSectionNameState.setUserName(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  // Guarded By: this
  private long dirtyFlags = -1;

  public CubeTimerInputBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 12-slot array. Tagged views go to their tag index, and views whose ids
    // appear in idViewMap go to the mapped index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, idViewMap));
  }
  private CubeTimerInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because no observable fields are watched. Slot 8 (timeInputLayout
    // id) becomes sectionNameTextInputLayout, and slot 7 (noteInputLayout id) becomes the
    // TextInputLayout field.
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
    // Clears the binding tags of the four tagged views once they are captured, which frees those
    // tags for other use.
    this.frameContainer.setTag(null);
    this.cardView =  ((com.google.android.material.card.MaterialCardView) bindings[0]);
    this.cardView.setTag(null);
    this.sectionNameEditText.setTag(null);
    this.userNameEditText.setTag(null);
    // Stores this binding on the root view so it can later be looked up from that view.
    setRootTag(root);
    // Sets the full-pass bit, so the first executeBindings both fills the inputs and attaches the
    // watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing. Bit 0x4 already passes both checks in executeBindings (masks
        // 0x6 and 0x4), so any model-change bit it overwrites would add nothing.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including the full-pass bit set during construction,
        // until executeBindings clears it.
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
        // Bit 0x2 makes the next pass re-read both strings but does not re-attach the watchers.
        // Example: a fresh binding holds 0x4, after this call it holds 0x6, and one pass does both
        // jobs.
        dirtyFlags |= 0x2L;
    }
    // binding id of the viewModel variable
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no observable change ever triggers a rebind. Only setViewModel and
    // invalidateAll do.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock means a setter called during this pass marks a new pass
      // instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel
    TimerViewModel viewModel = mViewModel;
    // viewModel.getSectionName()
    SessionFilter viewModelGetSectionNameState = null;
    // viewModel.getSectionName().getNote()
    java.lang.String viewModelGetSectionNameStateNote = null;
    // viewModel.getSectionName().getTime()
    java.lang.String viewModelGetSectionNameStateTime = null;

    // Runs on a model change (0x2) or a full pass (0x4). With a null model or a null
    // SessionFilter, both strings stay null.
    if ((dirtyFlags & 0x6L) != 0) {



      if (viewModel != null) {
        // read viewModel.getSectionName()
        viewModelGetSectionNameState = viewModel.getSectionName();
      }


      if (viewModelGetSectionNameState != null) {
        // read viewModel.getSectionName().getNote()
        viewModelGetSectionNameStateNote = viewModelGetSectionNameState.getUserName();
        // read viewModel.getSectionName().getTime()
        viewModelGetSectionNameStateTime = viewModelGetSectionNameState.getSectionName();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // Each input receives the same SessionFilter field that its listener writes back.
      // TextViewBindingAdapter.setText skips a view whose content already matches, so echoing
      // typed text does not reset the cursor.
      TextViewBindingAdapter.setText(this.sectionNameEditText, viewModelGetSectionNameStateTime);
      TextViewBindingAdapter.setText(this.userNameEditText, viewModelGetSectionNameStateNote);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // Runs only on a full pass, so a model change alone keeps the existing watchers. The three
      // nulls leave the before, on and after text callbacks unset.
      TextViewBindingAdapter.setTextWatcher(this.sectionNameEditText, null, null, null, timeWatcher);
      TextViewBindingAdapter.setTextWatcher(this.userNameEditText, null, null, null, noteWatcher);
    }
  }

  /**
   * Reports every id as unhandled, so the view model can only be set through setViewModel.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
