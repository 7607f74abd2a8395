/*
 * Builds the toolbar title from a SectionEntity and a User. The constructor maps the tree into ten
 * slots and marks a full pass with bit 0x8. setStats marks 0x1 and setSummary marks 0x2, and each
 * schedules a rebind. On any of those bits, executeBindings joins the summary name, the user name
 * and the summary size into one string and sets it as the toolbar title. setViewModel only stores
 * the model, without marking a bit or scheduling a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.entity.SectionEntity;
import app.entity.User;
import com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel;

import com.taltator.ixrotia.ResourceIds;

public class ToolbarContentBindingImpl extends ToolbarContentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Id lookups fill slots 3 to 9, and binding tags supply slots 0 to 2 (root, toolbar, frame). The
   * constructor takes slot 5 (titleText id) as btnChangeSession and slot 6 (emptyText id) as
   * tvNoSolvesDone.
   */
  private static final SparseIntArray idViewMap = new SparseIntArray();

  static {
    idViewMap.put(ResourceIds.coordinator, 3);
    idViewMap.put(ResourceIds.subtitleText, 4);
    idViewMap.put(ResourceIds.titleText, 5);
    idViewMap.put(ResourceIds.emptyText, 6);
    idViewMap.put(ResourceIds.recyclerView, 7);
    idViewMap.put(ResourceIds.headerLayout, 8);
    idViewMap.put(ResourceIds.adLayout, 9);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  // Guarded By: this
  private long dirtyFlags = -1;

  public ToolbarContentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots, 0 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, idViewMap));
  }
  private ToolbarContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the toolbar and slot 2 the frame. Both are tagged, so their tags are cleared below
    // along with the root's.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
        , (com.facebook.ads.NativeAdLayout) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
        , (android.widget.TextView) bindings[6]
        );
    this.container.setTag(null);
    this.rootLayout =  ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
    this.rootLayout.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 falls in the 0xb mask, so the first pass sets a title even while both variables
        // are null.
        dirtyFlags = 0x8L;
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
  public void setStats(@Nullable User Stats) {
    this.mStats = Stats;
    synchronized(this) {
        // Bit 0x1 alone satisfies the 0xb mask, so a new User rebuilds the whole title on the next
        // pass.
        dirtyFlags |= 0x1L;
    }
    // binding id of the stats variable
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  @Override
  public void setSummary(@Nullable SectionEntity Summary) {
    this.mSummary = Summary;
    synchronized(this) {
        // Bit 0x2 marks a summary change. Like the stats bit, it triggers a full rebuild of the
        // title.
        dirtyFlags |= 0x2L;
    }
    // binding id of the summary variable
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable TimerViewModel ViewModel) {
    // Only the field changes: there is no dirty bit, no notifyPropertyChanged and no rebind, and
    // executeBindings never reads mViewModel.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a change inside a User or SectionEntity object shows only after its
    // setter is called again.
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
    // stats != null
    boolean statsJavaLangObjectNull = false;
    // summary != null
    boolean summaryJavaLangObjectNull = false;
    // stats.name
    java.lang.String statsName = null;
    // summary.size
    java.lang.String summarySize = null;
    // summary.name
    java.lang.String summaryName = null;
    // summary != null ? summary.size : null
    java.lang.String summarySizeSummaryNull = null;
    // summary.name + " ( "
    java.lang.String summaryNameJavaLangStringPlur = null;
    // summary.name + " ( " + stats.name
    java.lang.String summaryNameJavaLangStringPara = null;
    // (summary.name + " ( " + stats.name + " , ")
    java.lang.String summaryNameJavaLangStringPam = null;
    // (summary.name + " ( " + stats.name + " , ") + summarySizeSummaryNull
    java.lang.String summaryNameJavaLangStringPamSummarySizeSummaryNull = null;
    // (summary.name + " ( " + stats.name + " , ") + summarySizeSummaryNull + " )"
    java.lang.String summaryNameJavaLangStringPamSummarySizeSummaryNullJavaLangStringPam = null;
    // stats
    User stats = mStats;
    // summary
    SectionEntity summary = mSummary;

    // 0xb is 0x1 | 0x2 | 0x8, so a change to either variable or a full pass rebuilds the whole
    // title.
    if ((dirtyFlags & 0xbL) != 0) {








      // read stats != null
      statsJavaLangObjectNull = (stats) != (null);
      // read summary != null
      summaryJavaLangObjectNull = (summary) != (null);


      if (statsJavaLangObjectNull) {
        // read stats.name
        statsName = stats.getName();
      }


      if (summaryJavaLangObjectNull) {
        // read summary.size
        summarySize = summary.getSize();
        // read summary.name
        summaryName = summary.getName();
      }
      // The size copy stays null when summary is null. The concatenation below then treats it as
      // an empty string.
      if(summaryJavaLangObjectNull) {
        summarySizeSummaryNull = summarySize;
      }
      // read (summary.name + " ( ")
      summaryNameJavaLangStringPlur = (summaryName == null ? "" : summaryName) + (" ( ");
      // read (summary.name + " ( " + stats.name)
      summaryNameJavaLangStringPara = (summaryNameJavaLangStringPlur) + (statsName == null ? "" : statsName);
      // read ((summary.name + " ( " + stats.name) + (" , "))
      summaryNameJavaLangStringPam = (summaryNameJavaLangStringPara) + (" , ");
      // read ((summary.name + " ( " + stats.name + " , ") + (summarySizeSummaryNull))
      summaryNameJavaLangStringPamSummarySizeSummaryNull = (summaryNameJavaLangStringPam) + (summarySizeSummaryNull == null ? "" : summarySizeSummaryNull);
      // read (((summary.name + " ( " + stats.name + " , ") + (summarySizeSummaryNull)) + (" )"))
      summaryNameJavaLangStringPamSummarySizeSummaryNullJavaLangStringPam = (summaryNameJavaLangStringPamSummarySizeSummaryNull) + (" )");
    }
    if ((dirtyFlags & 0xbL) != 0) {

      // Every pass that reaches here replaces whatever title the toolbar held before.
      this.toolbar.setTitle(summaryNameJavaLangStringPamSummarySizeSummaryNullJavaLangStringPam);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variables are set through their typed setters; no BR ids are generated here.
    return false;
  }
}
