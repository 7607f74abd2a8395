package ads.nativead2

interface NativeAdSource {

    /**
     * The result yields the loaded ad or a load error for this binder.
     */
    fun getNativeAd(viewBinder: NativeAdViewBinder): Cc.e_2<NativeAd2>
}
