// Stand-in for the premium SDK's onboarding paywall view model (published nowhere): no offers, nothing to buy.
package startlikepro

import androidx.lifecycle.ViewModel

class StartLikeProViewModel : ViewModel()
