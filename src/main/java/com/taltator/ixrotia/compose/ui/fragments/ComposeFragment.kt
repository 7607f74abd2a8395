package com.taltator.ixrotia.compose.ui.fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.databinding.ComposeProgressBinding
import com.taltator.ixrotia.ui.AppBaseFragment
import com.taltator.ixrotia.ui.AppBaseViewModel
import com.taltator.ixrotia.ui.ScreenConfig

/**
 * Base fragment for Jetpack Compose screens in the app.
 *
 * Extend this to implement new pages cleanly:
 * - Override [SetContent] with your Compose UI for the page.
 * - Use shared animations configuration via [setSharedAxisAnimationFromFragment]
 *   and [setSharedAxisAnimationToFragment].
 * - Hook view model via [AppBaseViewModel] specialization passed as [screenConfig].
 */
abstract class ComposeFragment<VM : AppBaseViewModel>(
    screenConfig: ScreenConfig<VM>
) : AppBaseFragment<ComposeProgressBinding, VM>(screenConfig) {

    /**
     * Render your Compose UI content here.
     */
    @Composable
    abstract fun SetContent()

    /**
     * Wires the shared-axis transitions and then hosts the Compose content inside the binding's
     * ComposeView.
     */
    override fun bindUi(binding: ComposeProgressBinding) {
        setSharedAxisAnimationFromFragment()
        setSharedAxisAnimationToFragment()

        // Disposes the composition with the fragment's view lifecycle.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            // Provides this fragment as the ViewModelStoreOwner, so view models obtained inside
            // SetContent are scoped to the fragment.
            CompositionLocalProvider(LocalViewModelStoreOwner provides this) {
                SetContent()
            }
        }
    }
}
