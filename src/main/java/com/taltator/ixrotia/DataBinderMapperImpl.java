/*
 * Turns a layout resource id and an inflated root view into the matching generated data binding
 * object. The static block fills layoutIds once, mapping each layout resource id to an internal id
 * from 1 to 44. getDataBinder looks that number up, insists the root view carries a tag, and hands
 * both to one of two switch methods split at 36. Each switch case accepts only the exact tag
 * string for its layout and builds one binding class; any other tag throws
 * IllegalArgumentException. Layout ids absent from the map give null, and collectDependencies adds
 * the library's base-adapter mapper alongside this one.
 */
package com.taltator.ixrotia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ToolbarContentBindingImpl;
import app.databinding.AdResultContentBindingImpl;
import app.databinding.CubeTimerBinding;
import app.databinding.ScrollStatsBindingImpl;
import app.databinding.TimerInputBindingImpl;
import app.databinding.TimeInputBindingImpl;
import app.databinding.CubeTimerBindingImpl;
import app.databinding.CubeTimerFragmentBindingImpl;
import app.databinding.CubeTimerInputBindingImpl;
import app.databinding.OneToOneSolveRowBinding;
import app.databinding.OneVsOneTimerMenuItemBindingImpl;
import app.databinding.ButtonFrameBindingImpl;
import app.databinding.OneVsOneTimerMenuFragmentBinding;
import app.databinding.OneVsOneTimerMenuBindingImpl;
import app.databinding.SolveDialogBinding;
import app.databinding.SessionSolveItemBinding;
import app.databinding.CameraInputBinding;
import app.databinding.HomeBinding;
import app.databinding.HomeDrawerBindingImpl;
import app.databinding.ComposeProgressBindingImpl;
import app.databinding.ToolbarRecyclerBindingImpl;
import app.databinding.CubeEditorBindingImpl;
import app.databinding.ToolbarListBindingImpl;
import app.databinding.SolveActionBindingImpl;
import app.databinding.ManualInputBindingImpl;
import app.databinding.ScrambleBindingImpl;
import app.databinding.SingleFrameBindingImpl;
import app.databinding.DashboardItemBindingImpl;
import app.databinding.PatternItemBindingImpl;
import app.databinding.SolveItemBinding;
import app.databinding.CameraInputBindingImpl;
import app.databinding.ProgressFormBindingImpl;
import app.databinding.StatusCardBinding;
import app.databinding.SolveDialogBindingImpl;
import app.databinding.StatsCardBindingImpl;
import app.databinding.DialogOneVsOneMenuBinding;
import app.databinding.HomeAdBindingImpl;
import app.databinding.ListToolbarBindingImpl;
import app.databinding.EditTextFormBindingImpl;
import app.databinding.SettingsFormBindingImpl;
import app.databinding.ListItemInputSolvesBinding;
import app.databinding.ListItemMovesBinding;
import app.databinding.DialogSupportedMovesBinding;

// The cases of the binding classes not yet in the build are split off into
// DataBinderMapperImpl.2.java (kept out); each comes back here with its binding class.
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by layout resource id and valued by internal id. SparseIntArray.get returns 0 for a
   * missing key, and 0 is never stored, so 0 means the layout is not handled here. The array grows
   * past its initial capacity of 43 as needed, so all 44 entries put by the static block fit.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(43);

  /**
   * Builds the binding for internal ids 1 to 36. The cases are not in numeric order, which a
   * switch on int does not need. For example, internalId 9 with tag "layout/dialog_dnf_0" yields a
   * StatsCardBindingImpl, while the same id with any other tag throws. An id with no case here,
   * such as 37, skips the switch and returns null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each case either returns or throws, so no case falls through into the next one.
    switch(internalId) {
      case  1: {
        // Comparing from the literal side needs no cast. The check is false for any tag that is
        // not this exact String, including a tag of another type.
        if ("layout/activity_camera_input_old_0".equals(tag)) {
          return new CameraInputBindingImpl(component, view);
        }
        // The message carries the received tag so a wrongly tagged view can be traced. Throwing
        // here means a view is never bound by a class built for a different layout.
        throw new IllegalArgumentException("The tag for activity_camera_input_old is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/dialog_create_section_one_to_one_0".equals(tag)) {
          return new TimeInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_create_section_one_to_one is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/dialog_create_section_timer_0".equals(tag)) {
          return new CubeTimerInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_create_section_timer is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/dialog_cube_timer_create_session_0".equals(tag)) {
          return new TimerInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cube_timer_create_session is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/dialog_one_to_one_section_0".equals(tag)) {
          return new ScrollStatsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_one_to_one_section is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/dialog_table_0".equals(tag)) {
          return new CubeTimerFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_table is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/fragment_1_vs_1_timer_0".equals(tag)) {
          // A non-Impl binding class is constructed here; the switch treats it like the others
          // because every branch only has to return a ViewDataBinding.
          return new CubeTimerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_1_vs_1_timer is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/fragment_cube_timer_0".equals(tag)) {
          return new AdResultContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cube_timer is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/fragment_timer_0".equals(tag)) {
          return new CubeTimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timer is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/fragment_view_session_0".equals(tag)) {
          return new ToolbarContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_view_session is invalid. Received: " + tag);
      }
      // The cases from here restart at id 2. Their position in the switch does not change which
      // one runs, only the label does.
      case  2: {
        if ("layout/activity_home_0".equals(tag)) {
          return new HomeAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/buttons_cancel_continue_0".equals(tag)) {
          return new ProgressFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for buttons_cancel_continue is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/dialog_camera_input_0".equals(tag)) {
          return new StatusCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_camera_input is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/dialog_change_color_0".equals(tag)) {
          return new SolveDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_change_color is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/dialog_dnf_0".equals(tag)) {
          return new StatsCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dnf is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/dialog_one_vs_one_menu_0".equals(tag)) {
          return new DialogOneVsOneMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_one_vs_one_menu is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/dialog_view_cube_0".equals(tag)) {
          return new ButtonFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_view_cube is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/dialog_view_cube_one_vs_one_0".equals(tag)) {
          return new OneVsOneTimerMenuFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_view_cube_one_vs_one is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/dialog_warning_0".equals(tag)) {
          return new SolveDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_warning is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/fragment_camera_input_0".equals(tag)) {
          return new CameraInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera_input is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/fragment_camerax_0".equals(tag)) {
          return new HomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camerax is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/fragment_dashboard_0".equals(tag)) {
          return new HomeDrawerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/fragment_empty_compose_0".equals(tag)) {
          return new ComposeProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_empty_compose is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/fragment_input_solves_0".equals(tag)) {
          return new ToolbarRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_input_solves is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/fragment_manual_input_0".equals(tag)) {
          return new CubeEditorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manual_input is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/fragment_patterns_0".equals(tag)) {
          return new ToolbarListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_patterns is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/fragment_remove_ads_0".equals(tag)) {
          return new SolveActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_remove_ads is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/fragment_solver_0".equals(tag)) {
          return new ManualInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_solver is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/fragment_view_scramble_0".equals(tag)) {
          return new ScrambleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_view_scramble is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/layout_ad_0".equals(tag)) {
          return new SingleFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ad is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/list_item_dashboard_0".equals(tag)) {
          return new DashboardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_dashboard is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/dialog_supported_moves_0".equals(tag)) {
          return new DialogSupportedMovesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_supported_moves is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/fragment_scramble_generator_0".equals(tag)) {
          return new ListToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scramble_generator is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/fragment_scramble_to_cube_state_0".equals(tag)) {
          return new EditTextFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scramble_to_cube_state is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new SettingsFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/list_item_input_solves_0".equals(tag)) {
          return new ListItemInputSolvesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_input_solves is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case here. Every id from 1 to 36 has a case, and
    // getDataBinder sends only those ids to this method, so mapped layouts never get here.
    return null;
  }

  /**
   * Builds the binding for internal ids 37 to 44, with the same tag check and exception as the
   * first switch. For example, id 41 with tag "layout/list_item_scramble_0" returns a
   * OneVsOneTimerMenuBindingImpl.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  37: {
        if ("layout/list_item_moves_0".equals(tag)) {
          return new ListItemMovesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_moves is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/list_item_one_to_one_timer_0".equals(tag)) {
          return new OneToOneSolveRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_one_to_one_timer is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/list_item_one_vs_one_timer_menu_0".equals(tag)) {
          return new OneVsOneTimerMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_one_vs_one_timer_menu is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/list_item_pattern_0".equals(tag)) {
          return new PatternItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_pattern is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/list_item_scramble_0".equals(tag)) {
          return new OneVsOneTimerMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_scramble is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/list_item_session_solve_0".equals(tag)) {
          return new SessionSolveItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_session_solve is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/timer_table_row_0".equals(tag)) {
          return new SolveItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for timer_table_row is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/spinner_bottom_sheet_0".equals(tag)) {
          // This binding class is named by its full package, databinding, because none of the
          // imports cover it.
          return new databinding.SpinnerBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for spinner_bottom_sheet is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 37 to 44; getDataBinder passes only ids above 36, and the
    // static block assigns none above 44.
    return null;
  }

  /**
   * Resolves a single root view. An unmapped layoutId gives internalId 0 and a null result, while
   * a mapped one needs a non-null tag before dispatch. The tag is read once here and passed down,
   * so the switch methods never read it from the view themselves.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // A layout resource id that the static block never put yields 0 here.
    int internalId = layoutIds.get(layoutId);
    if (internalId > 0) {
      Object tag = view.getTag();
      // A view with no tag cannot match any case, so this fails with RuntimeException before
      // either switch runs.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // ids 1-36 are handled by the first switch, 37-43 by the second
      if (internalId <= 36) {
        return internalGetViewDataBinding0(component, view, internalId, tag);
      }
      // Example: a layout mapped to 40 skips the branch above and reaches the second switch, which
      // returns PatternItemBindingImpl if the tag is "layout/list_item_pattern_0".
      return internalGetViewDataBinding1(component, view, internalId, tag);
    }
    // Null tells the caller that this mapper does not know the layout.
    return null;
  }

  /**
   * Array form for a layout whose root is several views. For a mapped layout it checks the tag of
   * the first view and throws when that tag is absent.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Returning here before any lookup keeps views[0] from being read on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = layoutIds.get(layoutId);
    if (internalId > 0) {
      // Only the first view's tag is checked; the other views in the array are not examined.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * A result of 0 means no layout id was found for the tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // Only DataBindingUtil.bind(View) looks layouts up by tag; every caller here passes the id.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No BR ids are generated in this build.
    return null;
  }

  /**
   * Lists other mappers to consult in addition to this one; a new base-adapters mapper is created
   * on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
    static {
      // Internal ids follow the alphabetical order of the layout names, from 1 to 44. Each value
      // must match a case label in one of the switch methods, and the split after 36 in
      // getDataBinder relies on ids 1 to 36 being handled by the first method. A new layout needs
      // a fresh id, a put here and a case in the matching switch.
      layoutIds.put(LayoutResIds.activity_camera_input_old, 1);
      layoutIds.put(LayoutResIds.activity_home, 2);
      layoutIds.put(LayoutResIds.buttons_cancel_continue, 3);
      layoutIds.put(LayoutResIds.dialog_camera_input, 4);
      layoutIds.put(LayoutResIds.dialog_change_color, 5);
      layoutIds.put(LayoutResIds.dialog_create_section_one_to_one, 6);
      layoutIds.put(LayoutResIds.dialog_create_section_timer, 7);
      layoutIds.put(LayoutResIds.dialog_cube_timer_create_session, 8);
      layoutIds.put(LayoutResIds.dialog_dnf, 9);
      layoutIds.put(LayoutResIds.dialog_one_to_one_section, 10);
      layoutIds.put(LayoutResIds.dialog_one_vs_one_menu, 11);
      layoutIds.put(LayoutResIds.dialog_supported_moves, 12);
      layoutIds.put(LayoutResIds.dialog_table, 13);
      layoutIds.put(LayoutResIds.dialog_view_cube, 14);
      layoutIds.put(LayoutResIds.dialog_view_cube_one_vs_one, 15);
      layoutIds.put(LayoutResIds.dialog_warning, 16);
      layoutIds.put(LayoutResIds.fragment_1_vs_1_timer, 17);
      layoutIds.put(LayoutResIds.fragment_camera_input, 18);
      layoutIds.put(LayoutResIds.fragment_camerax, 19);
      layoutIds.put(LayoutResIds.fragment_cube_timer, 20);
      layoutIds.put(LayoutResIds.fragment_dashboard, 21);
      layoutIds.put(LayoutResIds.fragment_empty_compose, 22);
      layoutIds.put(LayoutResIds.fragment_input_solves, 23);
      layoutIds.put(LayoutResIds.fragment_manual_input, 24);
      layoutIds.put(LayoutResIds.fragment_patterns, 25);
      layoutIds.put(LayoutResIds.fragment_remove_ads, 26);
      layoutIds.put(LayoutResIds.fragment_scramble_generator, 27);
      layoutIds.put(LayoutResIds.fragment_scramble_to_cube_state, 28);
      layoutIds.put(LayoutResIds.fragment_settings, 29);
      layoutIds.put(LayoutResIds.fragment_solver, 30);
      layoutIds.put(LayoutResIds.fragment_timer, 31);
      layoutIds.put(LayoutResIds.fragment_view_scramble, 32);
      layoutIds.put(LayoutResIds.fragment_view_session, 33);
      layoutIds.put(LayoutResIds.layout_ad, 34);
      layoutIds.put(LayoutResIds.list_item_dashboard, 35);
      layoutIds.put(LayoutResIds.list_item_input_solves, 36);
      layoutIds.put(LayoutResIds.list_item_moves, 37);
      layoutIds.put(LayoutResIds.list_item_one_to_one_timer, 38);
      layoutIds.put(LayoutResIds.list_item_one_vs_one_timer_menu, 39);
      layoutIds.put(LayoutResIds.list_item_pattern, 40);
      layoutIds.put(LayoutResIds.list_item_scramble, 41);
      layoutIds.put(LayoutResIds.list_item_session_solve, 42);
      layoutIds.put(LayoutResIds.timer_table_row, 43);
      // This id is read from R.layout directly rather than through LayoutResIds. It takes 44, the
      // highest internal id, so it is dispatched to the second switch.
      layoutIds.put(com.taltator.ixrotia.R.layout.spinner_bottom_sheet, 44);
    }
}
