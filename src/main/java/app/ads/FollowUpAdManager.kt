package app.ads

import android.app.Activity
import android.content.Context
import adcore.BaseNativeController
import com.google.gson.internal.c_2
import config.AdConfig

/** The next rewarded ad of [AdManager]'s unit, loaded once AdManager's own has loaded. */
object FollowUpAdManager : BaseNativeController() {
    override fun getAdUnitId(context: Context): String = AdConfig.getNativeAdUnitId(context)

    override fun getAdTag(): String = c_2.g("", "")

    /**
     * Does nothing while a load is running or an unshown ad is held, as prepareAd rules.
     */
    fun loadAd(activity: Activity) = prepareAd(activity)
}
