package adlayout

import com.taltator.ixrotia.R

/** The view ids every native ad layout must contain (see res/layout/native_ad.xml). */
object AdLayoutIds {
    val title = R.id.ad_title
    val body = R.id.ad_body
    val icon = R.id.ad_icon
    val callToAction = R.id.ad_call_to_action
}
