/*
 * Supplies native ads as a Single built from a view binder.
 */
package ads.nativead2

import io.reactivex.rxjava3.core.Single

interface NativeAdSource {

    fun getNativeAd(viewBinder: NativeAdViewBinder): Single<NativeAd2>
}
