// Rest of com.taltator.ixrotia.DataBinderMapperImpl: the cases of binding classes not yet in the
// build (they go back into the switch of DataBinderMapperImpl.java once their classes compile),
// and the library mapper it collects (com.taltator.android.library.DataBinderMapperImpl, kept out).

      case  1: {
        // The tag is compared with the literal first, so a non-String tag simply fails the match
        // and reaches the throw rather than raising a ClassCastException.
        if ("layout/activity_camera_input_old_0".equals(tag)) {
          return new CameraInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_input_old is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/dialog_supported_moves_0".equals(tag)) {
          return new DialogSupportedMovesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_supported_moves is invalid. Received: " + tag);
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
      case  30: {
        if ("layout/fragment_solver_0".equals(tag)) {
          return new ManualInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_solver is invalid. Received: " + tag);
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
