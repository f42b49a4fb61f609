package jaltelor.led.scroller.ledbanner.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.ads.GuideAdSlot
import app.analytics.InstrumentationUtil
import androidx.datastore.preferences.protobuf.AdEventListener
import com.google.gson.internal.c_2
import app.locale.ConnectionTypeProvider
import jaltelor.led.scroller.ledbanner.R

class GuideFullCallbacks(@JvmField val fragment: GuideActivity.GuidePageFragment) : AdEventListener() {
    override fun onAdClicked() {
        if (!fragment.isAdded) return
        InstrumentationUtil.logFirstTimeEvent(fragment.requireContext(), c_2.g("", ""), null)
        InstrumentationUtil.logClick(fragment.requireContext(), c_2.g("", ""))
        fragment.parentFragmentManager.setFragmentResult(c_2.g("", ""), Bundle().apply {
            putBoolean(c_2.g("", ""), true)
        })
    }

    override fun onAdImpression() {
        if (!fragment.isAdded) return
        InstrumentationUtil.logFirstTimeEvent(fragment.requireContext(), c_2.g("", ""), null)
        InstrumentationUtil.logClick(fragment.requireContext(), c_2.g("", ""))
    }

    override fun onAdFailedToLoad(result: String) {
        if (!fragment.isAdded) return
        InstrumentationUtil.logFirstTimeEvent(fragment.requireContext(), c_2.g("", ""), null)
        InstrumentationUtil.logClick(fragment.requireContext(), c_2.g("", ""))
        fragment.hideAdCard()
    }

    override fun onAdLoaded(context: Context) {
        if (!fragment.isAdded) return
        val adLayout = fragment.requireView().findViewById<FrameLayout>(R.id.ad_layout)
        adLayout.textDirection = if (ConnectionTypeProvider.isRtlLocale(fragment.requireContext())) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
        GuideAdSlot.setupBanner(fragment.requireContext(), adLayout, GuideActivity.isPurchased)
        fragment.requireView().findViewById<View>(R.id.ad_loading_view).visibility = View.GONE
    }
}
