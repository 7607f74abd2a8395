/*
 * Navigation commands that either close the current screen or open another activity class.
 */
package db

import android.app.Activity

sealed interface NavigationEvent {
    data object CloseScreen: NavigationEvent
    data class OpenNewScreen(val activityClass: Class<out Activity>): NavigationEvent
}
