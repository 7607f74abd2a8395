/*
 * Base fragment for screens described by a ScreenConfig, which supplies the layout and view model
 * class to BaseFragment and decides full-screen mode, the instruction text and the instruction
 * flag. Once the activity is created, the back button opens a menu dialog, the toolbar arrow calls
 * onNavigateUp, and settings updates reach onSettingsChanged. Menu choices go through
 * onMenuItemClicked and then through the subclass hook onClickMenuItem. onResume applies or resets
 * the immersive window, onDestroy resets it, and losing focus in HomeActivity reapplies it. The
 * class also provides shared dialogs: a warning or instruction dialog, cube bottom sheets and a
 * cube-size picker.
 */
package com.taltator.ixrotia.ui

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.ProgressBar
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import adapters.BaseListAdapter.ItemClickListener
import app.cube.CubeSize
import app.cube.RubiksCube
import app.ixrotia.ui.PremiumBridge
import app.ixrotia.ui.adapter.MenuAdapter
import app.databinding.ButtonFrameBinding
import app.databinding.DialogOneVsOneMenuBinding as ListDialogBinding
import app.databinding.OneVsOneTimerMenuBinding
import app.util.getFieldValue
import app.util.TextStyle
import app.util.gone
import com.taltator.android.library.ui.fragments.BaseFragment
import com.taltator.ixrotia.DimenResIds
import com.taltator.ixrotia.IntegerResources
import com.taltator.ixrotia.LayoutResIds
import com.taltator.ixrotia.ResourceIds
import com.taltator.ixrotia.Settings
import com.taltator.ixrotia.StringResIds
import com.taltator.ixrotia.ui.home.HomeActivity
import com.google.android.material.appbar.MaterialToolbar

/**
 * Construction throws NullPointerException if the config has no layoutResId or no viewModelClass.
 */
abstract class AppBaseFragment<VDB : ViewDataBinding, VM : AppBaseViewModel>(
	private val screenConfig: ScreenConfig<VM>
) : BaseFragment<VDB, VM>(screenConfig.layoutResId!!, screenConfig.viewModelClass!!) {
	
	/**
	 * Holds the instruction flag from the previous settings update, so onSettingsChanged can tell
	 * when it changes from false to true.
	 */
	var fieldValue: Boolean = false
	
	/**
	 * Hides the loading progress if the layout has one, then navigates up and runs the callback.
	 * The interstitial comes last.
	 */
	protected fun navigateBackAfterInterstitial(uiCallback: (() -> Unit)? = null) {
		val loadingProgress =
			binding.root.findViewById<ProgressBar>(ResourceIds.loadingProgress)
		
		loadingProgress?.gone()
		navigateUpFragment()
		
		uiCallback?.invoke()
		
		// After navigating up, the fragment may already be detached, and requireActivity would
		// then throw IllegalStateException.
		if (isAdded && activity != null) {
			PremiumBridge.showInterstitialAd(requireActivity())
		}
	}
	
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		
		binding.root.findViewById<View>(ResourceIds.backButton)?.setOnClickListener {
			// The instruction entry, when present, always comes before the subclass's extra items.
			val list = arrayListOf<String>()
			if (screenConfig.instructionMessageResId != null) {
				list += MENU_ITEM_INSTRUCTIONS
			}
			getExtraMenuItems()?.let { list += it }
			showCustomDialog(
				resource = LayoutResIds.listDialog,
				isCancelable = true,
				onDialogShown = { dialogBinding: ListDialogBinding, dialog: Dialog ->
					dialogBinding.recyclerView.adapter = MenuAdapter(list, object : ItemClickListener {
						override fun onClickItem(item: Any?, position: Int) {
							dialog.dismiss()
							val item = item as String
							// Every tap runs the base handling and then the subclass hook, so a
							// subclass sees History and Instruction taps too.
							onMenuItemClicked(item)
							onClickMenuItem(item)
						}
					})
				})
		}
		
		binding.root.findViewById<MaterialToolbar>(ResourceIds.toolbar)?.setNavigationOnClickListener {
			onNavigateUp()
		}
		
		// Only a null-safe false triggers the call, and showFullScreen does nothing unless the
		// config asks for full screen.
		if (requireActivity() is HomeActivity) {
			(requireActivity() as HomeActivity).windowFocus.observe(this.viewLifecycleOwner) { hasFocus ->
				if (hasFocus == false) {
					showFullScreen()
				}
			}
		}
		
		viewModel.settingsState.observe(viewLifecycleOwner) { settings ->
			settings?.let {
				val view = when {
					requireActivity() is HomeActivity -> (requireActivity() as HomeActivity).findViewById<View>(
						ResourceIds.fragmentContainer
					)
					
					else -> binding.root
				}
				onSettingsChanged(settings)
			}
		}
	}
	
	/**
	 * Finishes the activity when there is no back-stack entry to pop. Any exception is swallowed,
	 * for example the one findNavController throws when no NavController is found.
	 */
	private fun navigateUpFragment() {
		try {
			if (!findNavController().navigateUp()) {
				requireActivity().finish()
			}
		} catch (_: Exception) {
		}
	}
	
	override fun onDestroy() {
		// resetWindow runs before super, while requireActivity still returns the host.
		resetWindow()
		super.onDestroy()
	}
	
	override fun onResume() {
		if (screenConfig.fullScreen) {
			showFullScreen()
		} else {
			resetWindow()
		}
		super.onResume()
	}
	
	protected open fun onSettingsChanged(settings: Settings) {
		// The settings carry a "<fieldName>_" flag telling whether the instruction is shown on start;
		// it shows when the flag turns on (at start), not again on each later settings change
		screenConfig.instructionFieldName?.let { fieldName ->
			val wasOn = fieldValue
			// Example of the change check: false→true shows the instruction, true→true does
			// nothing, and a later true→false→true shows it again.
			fieldValue =
				getFieldValue<Boolean>(settings, "${fieldName}_") as Boolean
			if (fieldValue && !wasOn) {
				showInstructionOnStart()
			}
		}
	}
	
	private fun resetWindow() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			// API 30 and later: undo what showFullScreen set through the insets controller.
			requireActivity().window.setDecorFitsSystemWindows(true)
			requireActivity().window.insetsController?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
		}
		// This line runs on every API level, so below API 30 it is the whole reset.
		requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
	}
	
	fun showCube(size: String, scramble: TextStyle) {
		showBottomSheetDialog(
			LayoutResIds.cubeBottomSheet,
			DimenResIds.bottomSheetHeight
		) { cubeBinding: ButtonFrameBinding, dialog: Dialog ->
			dialog.setCancelable(false)
			dialog.setCanceledOnTouchOutside(true)
			dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
			
			// scramble.name must be non-null or this throws.
			val cube = RubiksCube(
				context = requireContext(),
				cubeSize = CubeSize.fromDisplayText(size),
				initialState = scramble.name!!,
				translateZ = CubeSize.fromDisplayText(size).translateZ,
			)
			cubeBinding.frameEnd.addView(cube.view)
			dialog.setOnDismissListener { }
			cubeBinding.actionButton.setOnClickListener { dialog.dismiss() }
		}
	}
	
	/**
	 * The callback runs after the cube view is added, so the caller can wire up buttons on the
	 * binding or the dialog.
	 */
	fun showCube(
		size: String,
		cubeState: String,
		callback: ((ViewDataBinding, Dialog) -> Unit)? = null
	) {
		showBottomSheetDialog(
			LayoutResIds.cubeBottomSheet,
			DimenResIds.bottomSheetHeight
		) { cubeBinding: ButtonFrameBinding, dialog: Dialog ->
			dialog.setCancelable(false)
			dialog.setCanceledOnTouchOutside(true)
			
			val cube = RubiksCube(
				context = requireContext(),
				cubeSize = CubeSize.fromDisplayText(size),
				cubeState = cubeState,
				translateZ = CubeSize.fromDisplayText(size).translateZ,
			)
			cubeBinding.frameEnd.addView(cube.view)
			callback?.invoke(cubeBinding, dialog)
		}
	}
	
	fun showCubeSizeSelectionDialog(
		isOneVsOne: Boolean = false,
		sizeSelected: String,
		onSelected: (String) -> Unit
	) {
		// Only IllegalStateException is caught, such as from resources or getString when the
		// fragment is not attached. In that case no picker is shown.
		try {
			var array: MutableList<String> = resources.getStringArray(
				IntegerResources.integerResourceId
			).toMutableList()
			if (isOneVsOne) {
				// One-vs-one offers only the first six sizes. The array needs at least six
				// entries, otherwise subList throws IndexOutOfBoundsException, which is not
				// caught.
				array = array.subList(0, 6)
			}
			showSpinnerItems(
				items = array,
				selectedItem = sizeSelected,
				title = getString(StringResIds.cubeSizeTitle),
			) { selectedSize: String ->
				onSelected(selectedSize)
			}
		} catch (_: IllegalStateException) {
		}
	}
	
	protected open fun onClickMenuItem(item: String) {
	}
	
	protected open fun getExtraMenuItems(): List<String>? = null
	
	protected open fun onNavigateUp() {
		navigateUp()
	}
	
	protected open fun onNavigateToHistory() {}
	
	/**
	 * Other item strings are ignored here and left to onClickMenuItem.
	 */
	fun onMenuItemClicked(item: String) {
		when (item) {
			MENU_ITEM_INSTRUCTIONS -> showInstruction(false)
			MENU_ITEM_HISTORY -> {
				onNavigateToHistory()
				navigateToScreen(Screen.History)
			}
		}
	}
	
	/**
	 * Called with false from the menu and with true on start. The instruction message id must be
	 * non-null, and only IllegalStateException is caught.
	 */
	private fun showInstruction(showPositiveButton: Boolean) {
		try {
			showInstructionDialog(
				messageResId = screenConfig.instructionMessageResId!!,
				onClickDoNotShowAgain = ::onClickDoNotShowAgain,
				showPositiveButton = showPositiveButton
			)
		} catch (e: IllegalStateException) {
			e.printStackTrace()
		}
	}
	
	private fun showInstructionDialog(
		messageResId: Int,
		onClickDoNotShowAgain: (() -> Unit)? = null,
		showPositiveButton: Boolean = true
	) {
		// The positive button dismisses the dialog and then calls the "do not show again" hook,
		// while the negative button only dismisses it.
		showWarningDialog(
			title = getString(StringResIds.instructionTitle),
			positiveText = getString(StringResIds.positive),
			negativeText = getString(StringResIds.negative),
			message = getString(messageResId),
			positiveAction = { dialog ->
				dialog.dismiss()
				onClickDoNotShowAgain?.invoke()
			},
			negativeAction = { dialog -> dialog.dismiss() },
			showPositiveButton = showPositiveButton
		)
	}
	
	protected open fun onClickDoNotShowAgain() {
	}
	
	protected open fun showInstructionOnStart() {
		showInstruction(true)
	}
	
	fun showWarningDialog(
		title: String,
		positiveText: String,
		negativeText: String,
		message: String,
		positiveAction: ((Dialog) -> Unit),
		negativeAction: ((Dialog) -> Unit),
		showPositiveButton: Boolean = true
	) {
		// The binding fields do not match the argument names: detail gets the title, title gets
		// the message, and summary and subtitle get the positive and negative texts. actionButton
		// runs the negative action, progressButton runs the positive one, and selected carries
		// showPositiveButton to the layout.
		showCustomDialog(
			resource = LayoutResIds.warningDialog,
			isCancelable = true
		) { dialogBinding: OneVsOneTimerMenuBinding, dialog: Dialog ->
			dialogBinding.detail = title
			dialogBinding.title = message
			dialogBinding.summary = positiveText
			dialogBinding.subtitle = negativeText
			dialogBinding.menuItem.actionButton.setOnClickListener {
				negativeAction.invoke(dialog)
			}
			dialogBinding.menuItem.progressButton.setOnClickListener {
				positiveAction.invoke(dialog)
			}
			dialogBinding.selected = showPositiveButton
		}
	}
	
	protected fun showFullScreen() {
		if (screenConfig.fullScreen) {
			// On API 30 and later the bars hide and reappear briefly on swipe. Older versions get
			// the same effect from the immersive-sticky flags.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				requireActivity().window.setDecorFitsSystemWindows(false)
				requireActivity().window.insetsController?.apply {
					hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
					systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
				}
			} else {
				requireActivity().window.decorView.systemUiVisibility =
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
							View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
							View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
							View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
							View.SYSTEM_UI_FLAG_FULLSCREEN or
							View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
			}
		}
	}
	
	companion object {
		/**
		 * Menu actions are matched by these exact strings. History is public so subclasses can
		 * return it from getExtraMenuItems, while Instruction is added only by this class.
		 */
		const val MENU_ITEM_HISTORY = "History"
		private const val MENU_ITEM_INSTRUCTIONS = "Instruction"
		private const val TAG = "AppBaseFragment"
	}
}
