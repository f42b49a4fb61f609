package ads.banner

import android.content.Context
import app.ads2.AdsConfigurator
import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.internal.c_2

/** Hands a loaded native ad to its placement (the native-ad part of what the shrinker merged into MultiCallback). */
class NativeAdLoadedListener(val pService: Any?, val gestureNode: Any?) : NativeAd.OnNativeAdLoadedListener {

     override fun onNativeAdLoaded(nativeAd: NativeAd) {
        c_2.g("", "")
        AdsConfigurator.logMessage((pService as (Context)), (gestureNode as (NativeAdBase)).getAdType() + c_2.g("", ""))
        gestureNode.loading = (false)
        gestureNode.nativeAd = (nativeAd)
        if ((gestureNode.listener != null)) {
            (gestureNode.listener!!)
                .k((pService as (Context)))
        }
        nativeAd.setOnPaidEventListener { adValue ->
            val responseInfo = nativeAd.responseInfo
            gestureNode.reportPaidEvent(pService as Context, adValue, gestureNode.getAdUnitId(pService as Context), responseInfo?.mediationAdapterClassName ?: "", responseInfo?.responseId ?: "")
        }
    }
}
