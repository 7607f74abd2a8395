/*
 * Holds the layout and child view ids that a native ad is bound into, built step by step through a
 * nested builder. Each builder setter stores one id and returns the builder so that calls can
 * chain, and build copies the current values into an immutable binder. Any id that was never set
 * reaches the binder as 0.
 */
package ads.nativead2

import android.content.Context

/**
 * Holds the layout and the view ids used to bind a native ad.
 */
class NativeAdViewBinder private constructor(
    private val context: Context,
    val layoutResourceId: Int,
    val titleTextViewId: Int,
    val bodyTextViewId: Int,
    val iconImageViewId: Int,
    val mediaViewId: Int,
    val ratingBarId: Int,
    val advertiserId: Int,
    val optionsContainerId: Int,
    val callToActionButtonId: Int
) {
    /**
     * Being a data class with only context in its primary constructor, its generated equals,
     * hashCode and copy cover just context and ignore every id set so far.
     */
    data class ViewBinderBuilder(private val context: Context) {
        /**
         * Every id starts at 0 and stays 0 unless its setter is called.
         */
        private var layoutResourceId = 0

        private var titleTextViewId = 0
        private var bodyTextViewId = 0
        private var iconImageViewId = 0
        private var mediaViewId = 0
        private var ratingBarId = 0
        private var advertiserId = 0
        private var optionsContainerId = 0

        private var callToActionButtonId = 0

        fun setLayoutResourceId(resourceID: Int): ViewBinderBuilder {
            this.layoutResourceId = resourceID
            return this
        }

        fun setTitleTextViewId(titleTextViewId: Int): ViewBinderBuilder {
            this.titleTextViewId = titleTextViewId
            return this
        }

        fun setBodyTextViewId(bodyTextViewId: Int): ViewBinderBuilder {
            this.bodyTextViewId = bodyTextViewId
            return this
        }

        fun setIconImageViewId(iconImageViewId: Int): ViewBinderBuilder {
            this.iconImageViewId = iconImageViewId
            return this
        }

        fun setCallToActionButtonId(callToActionButtonId: Int): ViewBinderBuilder {
            this.callToActionButtonId = callToActionButtonId
            return this
        }


        /**
         * Calling build again after more setters yields a new binder, and binders built earlier
         * keep their old values.
         */
        fun build(): NativeAdViewBinder {
            return NativeAdViewBinder(
                context,
                layoutResourceId,
                titleTextViewId,
                bodyTextViewId,
                iconImageViewId,
                mediaViewId,
                ratingBarId,
                advertiserId,
                optionsContainerId,
                callToActionButtonId
            )
        }

        /**
         * Shows only the context, matching what the data class equality compares.
         */
        override fun toString(): String = "Builder(context=$context)"
    }
}
