/*
 * Shows the settings screen and writes each edit back through the shared view model.
 * subscribeClickListeners wires the cards, switches and slider to view-model setters, each run in
 * a coroutine from Coroutines.launchIo. subscribeObservers copies every non-null settingsState
 * value into the views. The isBinding flag is shared between the two: guarded switch listeners
 * ignore changes until the first value has been bound. showColorPicker opens a dialog with three
 * channel sliders and passes the last composed color to its callback only on confirm.
 */
package com.taltator.ixrotia.ui.settings

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import com.taltator.ixrotia.LayoutResIds
import com.taltator.ixrotia.StringResIds
import com.taltator.ixrotia.ui.AppBaseFragment
import com.taltator.ixrotia.ui.Screen
import com.taltator.ixrotia.ui.ScreenConfig
import com.taltator.ixrotia.ui.navigateToScreen
import scramble.ScrambleToCubeStateViewModel
import scramble.ScrambleViewModelFactory as ScramblesViewModelFactory
import com.google.android.material.card.MaterialCardView
import app.databinding.SettingsFormBinding
import app.databinding.SolveDialogBinding2
import org.kodein.di.generic.instance
import app.ixrotia.ui.PremiumBridge
import app.util.Coroutines
import app.util.gone
import app.util.visible

@SuppressLint("SetTextI18n")
class SettingsFragment :
    AppBaseFragment<SettingsFormBinding, ScrambleToCubeStateViewModel>(
        screenConfig = ScreenConfig.Builder<ScrambleToCubeStateViewModel>()
            .setLayoutResId(LayoutResIds.fragmentSettings)
            .setViewModelClass(ScrambleToCubeStateViewModel::class.java)
            .setScreen(Screen.Settings)
            .build()
    ) {

    // Suppresses switch callbacks until the first settings values have been bound
    private var isBinding = true

    /**
     * Makes the view model available to the layout's data binding and sets the shared-axis
     * transitions in both directions.
     */
    override fun bindUi(binding: SettingsFormBinding) {
        binding.viewModel = viewModel
        setSharedAxisAnimationToFragment()
        setSharedAxisAnimationFromFragment()
    }

    /**
     * Resolved lazily from the Kodein container the first time the property is read.
     */
    override val factory: ScramblesViewModelFactory by instance()

    override fun subscribeClickListeners() {
        super.subscribeClickListeners()

        // The source string is passed along with the navigation so the remove-ads screen receives
        // where the offer was opened from.
        binding.tvRemoveAds.setOnClickListener {
            navigateToScreen(
                to = Screen.RemoveAds,
                premiumOfferingSource = "settings-remove-ads"
            )
        }

        binding.sectionTwo.setOnClickListener {
            // The click assumes settingsState already holds a value, because !! throws if it is
            // still null.
            viewModel.settingsState.value!!.let { settings ->
                showColorPicker(settings.gridColor) {
                    // The picker callback returns at once, and the setter runs in the launched
                    // coroutine.
                    Coroutines.launchIo {
                        viewModel.setGridColor(it)
                    }
                }
            }
        }

        binding.sectionThree.setOnClickListener {
            viewModel.settingsState.value!!.let { settings ->
                showColorPicker(settings.cameraInputCursorColor) {
                    Coroutines.launchIo {
                        viewModel.setCameraPickerColor(it)
                    }
                }
            }
        }

        binding.sectionFive.setOnClickListener {
            viewModel.settingsState.value!!.let { settings ->
                showColorPicker(settings.manualInputCursorColor) {
                    Coroutines.launchIo {
                        viewModel.setManualPickerColor(it)
                    }
                }
            }
        }

        binding.titleSix.setOnClickListener {
            // The current default size is passed in so the dialog can start with it selected.
            showCubeSizeSelectionDialog(sizeSelected = viewModel.settingsState.value!!.defaultSize) { selectedSize ->
                Coroutines.launchIo {
                    viewModel.setCubeSize(selectedSize)
                }
            }
        }

        // Slider values are floats, and toInt truncates, so 3.7 is stored as 3.
        binding.slider.addOnChangeListener { slider, value, _ ->
            Coroutines.launchIo {
                viewModel.setSpeed(value.toInt())
            }
        }

        // The isBinding check keeps the observer's first assignment of isChecked from being
        // written back as a user change.
        binding.switchOne.setOnCheckedChangeListener { _, isChecked ->
            if (!isBinding) Coroutines.launchIo {
                viewModel.setCameraShowInstruction(isChecked)
            }
        }

        binding.switchFour.setOnCheckedChangeListener { _, isChecked ->
            if (!isBinding) Coroutines.launchIo {
                viewModel.setToCubeStateShowInstruction(isChecked)
            }
        }
        binding.switchTwo.setOnCheckedChangeListener { _, isChecked ->
            Coroutines.launchIo {
                viewModel.setManualShowInstruction(isChecked)
            }
        }
        binding.switchFive.setOnCheckedChangeListener { _, isChecked ->
            if (!isBinding) Coroutines.launchIo {
                viewModel.setShowCubeTimer(isChecked)
            }
        }
        binding.switchThree.setOnCheckedChangeListener { _, isChecked ->
            if (!isBinding) Coroutines.launchIo {
                viewModel.setShowOneVsOne(isChecked)
            }
        }
    }

    override fun subscribeObservers() {
        super.subscribeObservers()
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed, and null
        // emissions leave the views untouched.
        viewModel.settingsState.observe(viewLifecycleOwner) { settings ->
            settings?.let {
                // Premium status is only read here, so the link's visibility changes only when
                // settingsState emits again.
                if (PremiumBridge.isPremium) {
                    binding.tvRemoveAds.gone()
                } else {
                    binding.tvRemoveAds.visible()
                }
                binding.titleSix.text =
                    getString(StringResIds.defaultCubeSize) + " (" + it.defaultSize.toString() + ")"
                binding.cardTwo.setCardBackgroundColor(it.gridColor)
                binding.cardOne.setCardBackgroundColor(it.cameraInputCursorColor)
                binding.switchOne.isChecked = it.isCameraInstructionShow
                binding.cardThree.setCardBackgroundColor(it.manualInputCursorColor)
                binding.switchTwo.isChecked = it.isManualInstructionShow
                binding.slider.value = it.animationSpeed.toFloat()
                // The flag is cleared after the guarded switches are bound, so their first
                // assignments never write back.
                binding.switchFour.isChecked = it.isToCubeStateInstructionShow
                binding.switchFive.isChecked = it.isCubeTimerInstructionShow
                binding.switchThree.isChecked = it.isOneVsOneInstructionShow
                // After this, later emissions that set the guarded switches also reach their
                // listeners.
                isBinding = false
            }
        }
    }

    /**
     * The dialog can be cancelled. code starts as the incoming color, so confirming without moving
     * a slider returns that color unchanged, alpha included.
     */
    private fun showColorPicker(color: Int, onColorSelected: (Int) -> Unit) {
        showCustomDialog(resource = LayoutResIds.dialogColorPicker, isCancelable = true) { binding: SolveDialogBinding2, dialog: Dialog ->
            var red: Int
            var green: Int
            var blue: Int
            red = Color.red(color)
            green = Color.green(color)
            blue = Color.blue(color)
            var code = color

            // Each channel is zero-padded to two hex digits so the string always has the eight
            // digits of the #AARRGGBB form. For example, red 10, green 255 and blue 0 give
            // "#FF0AFF00". Alpha is always forced to FF.
            fun applyColorToCard(card: MaterialCardView, red: Int, green: Int, blue: Int): Int {
                val redHex = if (red.toString(16).length == 1) {
                    "0" + red.toString(16)
                } else {
                    red.toString(16)
                }
                val greenHex = if (green.toString(16).length == 1) {
                    "0" + green.toString(16)
                } else {
                    green.toString(16)
                }
                val blueHex = if (blue.toString(16).length == 1) {
                    "0" + blue.toString(16)
                } else {
                    blue.toString(16)
                }
                val colorInt = Color.parseColor("#FF$redHex$greenHex$blueHex")
                card.setBackgroundColor(colorInt)
                return colorInt
            }

            binding.title = "Change"
            binding.subtitle = "Cancel"
            binding.includedButtons.showButtons = true
            binding.includedButtons.confirmButton.setOnClickListener {
                dialog.dismiss()
                // The dialog is dismissed before the callback, so it is closed by the time the
                // chosen color is handed on.
                onColorSelected.invoke(code)
            }
            binding.includedButtons.cancelButton.setOnClickListener {
                dialog.dismiss()
            }

            // Set the initial color and slider values
            binding.sliderThird.value = Color.red(color).toFloat()
            binding.sliderSecond.value = Color.green(color).toFloat()
            binding.sliderFirst.value = Color.blue(color).toFloat()
            binding.cardView.setBackgroundColor(color)

            // sliderThird carries red, matching the initial values set above. The listeners are
            // added only after those values are set, so the initial assignments don't recompute
            // code.
            binding.sliderThird.addOnChangeListener { slider, value, fromUser ->
                red = value.toInt()
                // Each change rebuilds the color from all three captured channels, so code always
                // reflects the latest position of every slider.
                code = applyColorToCard(binding.cardView, red, green, blue)
            }

            binding.sliderSecond.addOnChangeListener { slider, value, fromUser ->
                green = value.toInt()
                code = applyColorToCard(binding.cardView, red, green, blue)
            }

            // sliderFirst carries blue. Moving it repaints the preview card and updates code in
            // the same way as the other two sliders.
            binding.sliderFirst.addOnChangeListener { slider, value, fromUser ->
                blue = value.toInt()
                code = applyColorToCard(binding.cardView, red, green, blue)
            }
        }
    }

    companion object
}
