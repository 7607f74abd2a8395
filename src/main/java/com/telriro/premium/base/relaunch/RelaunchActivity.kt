/*
 * Binds BaseActivity to a RelaunchViewModel, created lazily by viewModels and scoped to this
 * activity.
 */
package com.telriro.premium.base.relaunch

import androidx.activity.viewModels
import base.BaseActivity
import relaunch.RelaunchViewModel

class RelaunchActivity : BaseActivity<RelaunchViewModel>() {

    override val viewModel by viewModels<RelaunchViewModel>()

}
