package app.ads

import android.content.Context
import android.view.ViewGroup
import ads.banner.NativeAdBase
import jaltelor.led.scroller.ledbanner.R

abstract class AdContainerBase : NativeAdBase() {
    /**
     * Attaches the loaded native ad to [container], optionally resizing the container height.
     *
     * @param context context passed to [attachAd] and used to resolve dimension resources.
     * @param container parent [ViewGroup] that will host the ad view.
     * @param isExpand when `true`, sets the container height to 62 dp.
     */
    fun setupBanner(
        context: Context,
        container: ViewGroup,
        isExpand: Boolean,
    ) {
        com.google.gson.internal.c_2
            .g("", "")
        com.google.gson.internal.c_2
            .g("", "")
        attachAd(context, container, isExpand)

        if (isExpand) {
            val lp =
                container.layoutParams
                    ?: throw NullPointerException(com.google.gson.internal.c_2.g("", ""))
            lp.height = context.resources.getDimensionPixelOffset(R.dimen.dp_62)
            container.layoutParams = lp
        }
    }
}
