package app.ixrotia.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Returns the last child fragment of the primary navigation fragment of this
 * [FragmentManager].
 *
 * Returns `null` when no primary navigation fragment is found or its child
 * fragment manager is empty.
 */
fun FragmentManager.currentNavigationFragment(): Fragment? =
    primaryNavigationFragment
        ?.childFragmentManager
        ?.fragments
        ?.lastOrNull()
