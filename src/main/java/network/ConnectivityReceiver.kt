/*
 * Keeps a LiveData that each received broadcast sets to whether ConnectivityManager's active
 * network is connected.
 */
package network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Reports, on each CONNECTIVITY_ACTION broadcast, whether the device has a connected network. */
class ConnectivityReceiver : BroadcastReceiver() {
    private val state = MutableLiveData<Boolean?>()

    fun internetState(): LiveData<Boolean?> = state

    override fun onReceive(context: Context, intent: Intent?) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A missing active network makes the comparison false, so the value is null only until the
        // first broadcast.
        state.value = manager.activeNetworkInfo?.isConnected == true
    }
}
