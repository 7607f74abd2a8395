// Rest of com.taltator.ixrotia.DataBinderMapperImpl: the cases of binding classes not yet in the
// build (they go back into the switch of DataBinderMapperImpl.java once their classes compile),
// and the library mapper it collects (com.taltator.android.library.DataBinderMapperImpl, kept out).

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
          return new DialogOneToOneSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_one_to_one_section is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/dialog_supported_moves_0".equals(tag)) {
          return new DialogSupportedMovesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_supported_moves is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/dialog_table_0".equals(tag)) {
          return new CubeTimerFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_table is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/fragment_1_vs_1_timer_0".equals(tag)) {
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
      case  36: {
        if ("layout/list_item_input_solves_0".equals(tag)) {
          return new ListItemInputSolvesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_input_solves is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/list_item_moves_0".equals(tag)) {
          return new ListItemMovesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_moves is invalid. Received: " + tag);
      }

    result.add(new com.taltator.android.library.DataBinderMapperImpl());
