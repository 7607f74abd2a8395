// Stand-in for the premium SDK's paywall activity base (base.BaseActivity, published nowhere): a plain activity that
// holds its screen's view model; the SDK's paywall content is not rebuilt.
package base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel

abstract class BaseActivity<VM : ViewModel> : AppCompatActivity() {
    abstract val viewModel: VM
}
