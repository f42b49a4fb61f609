package jaltelor.led.scroller.ledbanner.activities

import android.content.Context
import android.os.Bundle
import app.ads.FullNativeAd
import app.analytics.InstrumentationUtil
import androidx.datastore.preferences.protobuf.AdEventListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.ui.callbacks.BaseActivity
import com.google.gson.internal.c_2
import kotlinx.coroutines.launch
import jaltelor.led.scroller.ledbanner.R

class GuideAdCallbacks(
    @JvmField val fragment: GuideActivity.GuidePageFragment,
) : AdEventListener() {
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
        if (result != c_2.g("", "")) {
            InstrumentationUtil.logFirstTimeEvent(fragment.requireContext(), c_2.g("", ""), null)
            InstrumentationUtil.logClick(fragment.requireContext(), c_2.g("", ""))
        }
        fragment.parentFragmentManager.setFragmentResult(c_2.g("", ""), Bundle().apply {
            putBoolean(c_2.g("", ""), true)
        })
    }

    override fun onAdLoaded(context: Context) {
        fragment.lifecycleScope.launch {
            fragment.lifecycle.withResumed {
                if (!fragment.isAdded) return@withResumed
                FullNativeAd.populateAdLayout(
                    fragment.requireActivity() as BaseActivity, fragment.requireView().findViewById(R.id.cl_root),
                    onClose = {
                        if (fragment.isAdded) {
                            InstrumentationUtil.logFirstTimeEvent(fragment.requireContext(), c_2.g("", ""), null)
                            InstrumentationUtil.logClick(fragment.requireContext(), c_2.g("", ""))
                            fragment.parentFragmentManager.setFragmentResult(c_2.g("", ""), Bundle().apply {
                                putBoolean(c_2.g("", ""), true)
                            })
                        }
                    },
                )
            }
        }
    }
}
