package com.facebook.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Stand-in for the Audience Network SDK's native-ad container view (the SDK is not served): a plain
 * frame that the cube timer's and session view's layouts hold; no ad is ever put in it.
 */
class NativeAdLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
