// Rest of com.taltator.ixrotia.DataBinderMapperImpl: the cases of binding classes not yet in the
// build (they go back into the switch of DataBinderMapperImpl.java once their classes compile),
// and the library mapper it collects (com.taltator.android.library.DataBinderMapperImpl, kept out).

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
      case  37: {
        if ("layout/list_item_moves_0".equals(tag)) {
          return new ListItemMovesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_moves is invalid. Received: " + tag);
      }

    result.add(new com.taltator.android.library.DataBinderMapperImpl());
