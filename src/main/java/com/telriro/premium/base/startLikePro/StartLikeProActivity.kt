/*
 * Binds BaseActivity to a StartLikeProViewModel, created lazily by viewModels and scoped to this
 * activity.
 */
package com.telriro.premium.base.startLikePro

import androidx.activity.viewModels
import base.BaseActivity
import startlikepro.StartLikeProViewModel

class StartLikeProActivity : BaseActivity<StartLikeProViewModel>() {

    override val viewModel by viewModels<StartLikeProViewModel>()

}
