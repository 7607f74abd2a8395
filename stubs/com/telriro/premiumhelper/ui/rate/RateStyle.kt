// Stand-in for the premium SDK's rate-dialog style (published nowhere).
package com.telriro.premiumhelper.ui.rate

import androidx.annotation.ColorRes

data class RateStyle(@ColorRes val normalColor: Int, @ColorRes val pressedColor: Int? = null, @ColorRes val fillColor: Int? = null)
