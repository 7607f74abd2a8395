// Stand-in for the premium SDK's permissions view model (published nowhere): it holds nothing the app reads.
package permissions

import androidx.lifecycle.ViewModel

class PermissionsViewModel : ViewModel()
