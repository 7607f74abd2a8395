// Stand-in for the premium SDK's Application base class (com.telriro.premiumhelper.e_2, published nowhere): it starts
// the PremiumHelper stand-in when the application is created. The constructor's flag (false in the app) is kept and
// not used.
package com.telriro.premiumhelper

import android.app.Application

open class e_2(private val flag: Boolean) : Application() {
    override fun onCreate() {
        super.onCreate()
        PremiumHelper.initialize(this)
    }
}
