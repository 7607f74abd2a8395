// Stand-in for the premium SDK's relaunch paywall view model (published nowhere): no offers, nothing to buy.
package relaunch

import androidx.lifecycle.ViewModel

class RelaunchViewModel : ViewModel()
