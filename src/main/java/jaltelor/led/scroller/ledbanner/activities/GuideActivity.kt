package jaltelor.led.scroller.ledbanner.activities

import app.ads.AdState
import app.ads.BannerAdSlot
import app.ads.FullNativeAd
import app.ads.GuideAdSlot
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ui.callbacks.BaseActivity
import app.callbacks.DelegatingCallback
import com.airbnb.lottie.LottieAnimationView
import app.flutter.FlutterEncryptConfig
import databinding.ActivityGuideBinding
import app.locale.ConnectionTypeProvider
import ids.StringIds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import jaltelor.led.scroller.ledbanner.R
import jaltelor.led.scroller.ledbanner.view.roundview.DJRoundClipFrameLayout
import ui.BaseFragment
import app.analytics.EdgeToEdgeHelper
import analytics.ExperimentConfig
import app.analytics.InstrumentationUtil
import app.analytics.WindowUtils
import app.analytics2.AnalyticsLogger
import app.analytics.EdgeToEdgeHelper.fitInsets

class GuideActivity : BaseActivity() {

    companion object {
        var isPurchased = false
    }

    var pendingAutoNext = false
    var pagerAdapter: GuidePagerAdapter? = null
    var navigationUnlocked = false

    // When set, the next page selection only updates the tracked position.
    var skipNextPageSelected = false

    val binding by androidx.appcompat.property.ActivityBindingProperty { activity: ComponentActivity ->
        ActivityGuideBinding(AnalyticsLogger.getContentRootView(activity) as ViewPager2)
    }

    val iapVariant: String = ExperimentConfig.variant()

    override fun getLayoutResId(): Int = R.layout.activity_guide

    override fun initComponents() {
        navigationUnlocked = false
        isPurchased = FlutterEncryptConfig.isEnabled(this)

        pagerAdapter = GuidePagerAdapter(
            this,
            listOf(
                com.google.gson.internal.c_2.g("", ""),
                com.google.gson.internal.c_2.g("", ""),
                com.google.gson.internal.c_2.g("", ""),
                com.google.gson.internal.c_2.g("", "")
            )
        )
        supportFragmentManager.setFragmentResultListener(com.google.gson.internal.c_2.g("", ""), this) { _, bundle ->
            val forward = bundle.getBoolean(GuidePageFragment.KEY_NO_NATIVE_AD, false)
            if (forward) {
                val idx = binding.viewPager.currentItem
                if (idx < (pagerAdapter?.getPageCount() ?: 0) - 1) {
                    binding.viewPager.setCurrentItem(idx + 1, true)
                } else {
                    navigateToIap()
                }
            }
        }
        supportFragmentManager.setFragmentResultListener(com.google.gson.internal.c_2.g("", ""), this, DelegatingCallback(this, 0))

        GuideAdSlot.loadAd(this)
        BannerAdSlot.loadAd(this)
        if (!isPurchased) {
            FullNativeAd.prepareAd(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BannerAdSlot.listener = null
        FullNativeAd.callback = null
        GuideAdSlot.listener = null
        BannerAdSlot.destroyAd(this)
        FullNativeAd.release(this)
        GuideAdSlot.destroyAd(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val adapter = pagerAdapter
            if (adapter != null && (isPurchased || navigationUnlocked)) {
                val list = adapter.pages
                val idx = binding.viewPager.currentItem
                val category = list.getOrNull(idx)
                if (!category.isNullOrEmpty()) {
                    if (category == com.google.gson.internal.c_2.g("", "")) {
                        InstrumentationUtil.logFirstTimeEvent(this, com.google.gson.internal.c_2.g("", ""), null)
                        InstrumentationUtil.logClick(this, com.google.gson.internal.c_2.g("", ""))
                    } else {
                        InstrumentationUtil.logFirstTimeEvent(
                            this,
                            category + com.google.gson.internal.c_2.g("", ""),
                            null
                        )
                        InstrumentationUtil.logClick(this, category + com.google.gson.internal.c_2.g("", ""))
                    }
                }
            }
        }

        if (keyCode == KeyEvent.KEYCODE_BACK && !isPurchased) {
            val adapter = pagerAdapter
            if (adapter != null && navigationUnlocked) {
                val cur = binding.viewPager.currentItem
                if (cur < adapter.getPageCount() - 1) {
                    binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
                } else {
                    navigateToIap()
                }
            }
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        WindowUtils.applyFullScreen(window)
        if (pendingAutoNext && !isPurchased) {
            pendingAutoNext = false
            try {
                val i = binding.viewPager.currentItem
                if (i < pagerAdapter!!.getPageCount() - 1) {
                    binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
                } else {
                    navigateToIap()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun setupViewPager() {
        WindowUtils.applyFullScreen(window)
        binding.viewPager.setAdapter(pagerAdapter)
        binding.viewPager.setOffscreenPageLimit(3)
        binding.viewPager.setUserInputEnabled(false)
        var previousPosition = 0

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (skipNextPageSelected) {
                    skipNextPageSelected = false
                    previousPosition = position
                    return
                }
                val pageKey = pagerAdapter?.pages?.get(position)

                if (pageKey != com.google.gson.internal.c_2.g("", "")) {
                    InstrumentationUtil.logAdClick(this@GuideActivity, pageKey + com.google.gson.internal.c_2.g("", ""))
                    InstrumentationUtil.logAdEvent(this@GuideActivity, pageKey + com.google.gson.internal.c_2.g("", "") + iapVariant + com.google.gson.internal.c_2.g("", ""))
                    InstrumentationUtil.logFirstTimeEvent(this@GuideActivity, pageKey + com.google.gson.internal.c_2.g("", ""), null)
                    InstrumentationUtil.logClick(this@GuideActivity, pageKey + com.google.gson.internal.c_2.g("", ""))
                    InstrumentationUtil.logEventIfEnabled(this@GuideActivity, pageKey + com.google.gson.internal.c_2.g("", ""))
                }

                if (previousPosition == 1 && position == 2) {
                    InstrumentationUtil.logFirstTimeEvent(this@GuideActivity, com.google.gson.internal.c_2.g("", ""), null)
                    InstrumentationUtil.logClick(this@GuideActivity, com.google.gson.internal.c_2.g("", ""))
                }

                val curAdapter = pagerAdapter
                if (curAdapter != null && curAdapter.getPageCount() == 4) {
                    if (position == 2) {
                        binding.viewPager.setUserInputEnabled(false)
                    } else {
                        binding.viewPager.setUserInputEnabled(navigationUnlocked)
                    }

                    if (previousPosition == 2 && position == 3) {
                        InstrumentationUtil.logFirstTimeEvent(
                            this@GuideActivity,
                            com.google.gson.internal.c_2.g("", ""),
                            null
                        )
                        InstrumentationUtil.logClick(
                            this@GuideActivity,
                            com.google.gson.internal.c_2.g("", "")
                        )
                    }
                } else {
                    binding.viewPager.setUserInputEnabled(navigationUnlocked)
                }

                previousPosition = position
            }
        })
    }

    fun navigateToIap() {
        InstrumentationUtil.logFirstTimeEvent(this, com.google.gson.internal.c_2.g("", ""), null)
        InstrumentationUtil.logClick(this, com.google.gson.internal.c_2.g("", ""))

        InstrumentationUtil.logAdEvent(this, com.google.gson.internal.c_2.g("", "") + iapVariant + com.google.gson.internal.c_2.g("", ""))
        if (iapVariant == com.google.gson.internal.c_2.g("", "")) {
            NewIapGuideActivity.launch(this, com.google.gson.internal.c_2.g("", ""))
        } else {
            IapActivity.launch(this, com.google.gson.internal.c_2.g("", ""))
        }
        finish()
    }

    inner class GuidePagerAdapter(activity: FragmentActivity, pageKeys: List<String>) : FragmentStateAdapter(activity) {
        var pages: List<String> = pageKeys

        override fun containsItem(itemId: Long): Boolean {
            return pages.any { StringIds.toItemId(it) == itemId }
        }

        override fun createFragment(position: Int): Fragment {
            val key = pages.get(position)
            return GuidePageFragment.newInstance(key)
        }

        override fun getItemCount(): Int = getPageCount()
        override fun getItemId(position: Int): Long {
            val key = pages[position]
            return StringIds.toItemId(key)
        }

        fun getPageCount(): Int = pages.size
    }

    // ==================== Fragment ====================

    class GuidePageFragment : BaseFragment() {
        companion object {
            val REQUEST_KEY: String = com.google.gson.internal.c_2.g("", "")
            val KEY_NO_NATIVE_AD: String

            val PAGE_TYPE_ONE: String
            val PAGE_TYPE_TWO: String
            val PAGE_TYPE_NATIVE_FULL: String
            val PAGE_TYPE_THREE: String

            init {
                com.google.gson.internal.c_2.g("", "")
                com.google.gson.internal.c_2.g("", "")
                KEY_NO_NATIVE_AD = com.google.gson.internal.c_2.g("", "")
                com.google.gson.internal.c_2.g("", "")
                PAGE_TYPE_ONE = com.google.gson.internal.c_2.g("", "")
                PAGE_TYPE_TWO = com.google.gson.internal.c_2.g("", "")
                PAGE_TYPE_NATIVE_FULL = com.google.gson.internal.c_2.g("", "")
                PAGE_TYPE_THREE = com.google.gson.internal.c_2.g("", "")
            }

            fun newInstance(pageKey: String): GuidePageFragment {
                val fragment = GuidePageFragment()
                val args = Bundle()
                args.putString(com.google.gson.internal.c_2.g("", ""), pageKey)
                fragment.setArguments(args)
                return fragment
            }
        }

        fun hideAdCard() {
            if (isAdded) {
                val view = requireView().findViewById<DJRoundClipFrameLayout>(R.id.ad_card)
                view.animate().translationY(view.height.toFloat()).withEndAction {
                    if (isAdded) {
                        view.visibility = View.GONE
                    }
                }.start()
            }
        }

        override fun getLayoutResId(): Int {
            val type = arguments?.getString(com.google.gson.internal.c_2.g("", ""))
            return when (type) {
                PAGE_TYPE_ONE -> R.layout.fragment_guide_1
                PAGE_TYPE_TWO -> R.layout.fragment_guide_2
                PAGE_TYPE_THREE -> R.layout.fragment_guide_3
                PAGE_TYPE_NATIVE_FULL -> R.layout.fragment_guide_native_full
                else -> R.layout.fragment_guide_1
            }
        }

        override fun setupViews() {
            if (!isAdded) return

            val pageType = arguments?.getString(com.google.gson.internal.c_2.g("", "")) ?: ""

            when (pageType) {
                PAGE_TYPE_NATIVE_FULL -> {
                    try {
                        fitInsets(requireView().findViewById<View>(R.id.ad_layout))
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    if (!isPurchased && AdState.shouldShowAds(requireContext())) {
                        FullNativeAd.callback = GuideAdCallbacks(this)
                        return
                    }
                    // Handed on once this page is the one shown, not while the pager creates it ahead
                    lifecycleScope.launch {
                        withResumed {
                            parentFragmentManager.setFragmentResult(REQUEST_KEY, Bundle().apply {
                                putBoolean(KEY_NO_NATIVE_AD, true)
                            })
                        }
                    }
                }
                PAGE_TYPE_ONE -> {
                    applyPageStyle(pageType)
                    BannerAdSlot.listener = GuideBannerCallbacks(this)
                }
                PAGE_TYPE_TWO -> applyPageStyle(pageType)
                PAGE_TYPE_THREE -> {
                    applyPageStyle(pageType)
                    GuideAdSlot.listener = GuideFullCallbacks(this)
                }
            }
        }

        fun applyPageStyle(pageType: String) {
            val container = requireView()
            val llIndicator = container.findViewById<LinearLayout>(R.id.ll_indicator)
            val titleView = container.findViewById<AppCompatTextView>(R.id.ac_tv_title)
            val subtitleView = container.findViewById<AppCompatTextView>(R.id.ac_tv_subtitle)
            val nextView = container.findViewById<AppCompatTextView>(R.id.ac_tv_next)
            val bottomLayout = container.findViewById<ConstraintLayout>(R.id.cl_bottom)
            val adCard = container.findViewById<DJRoundClipFrameLayout>(R.id.ad_card)
            val flAdLoadingLottie = container.findViewById<LottieAnimationView>(R.id.ad_loading_view)
            val flAdLayout = container.findViewById<FrameLayout>(R.id.ad_layout)
            val btnNext = container.findViewById<AppCompatTextView>(R.id.ac_tv_btn_next)

            if (isPurchased) {
                adCard?.let { DJRoundClipFrameLayout.applyCornerRadius(it, 0f, 0) }
                flAdLoadingLottie?.let { loading ->
                    val params = loading.layoutParams
                    params.height = loading.resources.getDimensionPixelSize(R.dimen.dp_60)
                    loading.setLayoutParams(params)
                    loading.setAnimation(R.raw.splash_banner_loading)
                }
                flAdLayout?.let { layout ->
                    val params = layout.layoutParams
                    if (params != null) {
                        (params as FrameLayout.LayoutParams).setMarginStart(0)
                        params.setMarginEnd(0)
                        layout.setLayoutParams(params)
                    } else {
                        throw NullPointerException(com.google.gson.internal.c_2.g("", ""))
                    }
                }
            }

            if (isPurchased && pageType == PAGE_TYPE_TWO) {
                if (bottomLayout != null) bottomLayout.visibility = View.GONE
                if (nextView != null) nextView.visibility = View.VISIBLE
            }

            if (!AdState.shouldShowAds(requireContext()) && adCard != null) {
                adCard.visibility = View.GONE
            }

            if (pageType == PAGE_TYPE_ONE) {
                val isRtl = ConnectionTypeProvider.isRtlLocale(requireContext())
                if (isRtl) {
                    container.findViewById<AppCompatImageView>(R.id.ac_iv_foreground).setImageResource(
                        R.drawable.guide1_fg_rtl
                    )
                }

                val screenWidth = resources.displayMetrics.widthPixels
                val offset = resources.getDimensionPixelSize(R.dimen.dp_20)

                val isRtl2 = ConnectionTypeProvider.isRtlLocale(requireContext())

                val initialTranslationX = if (isRtl2) (screenWidth - offset).toFloat() else -(screenWidth - offset).toFloat()

                titleView?.setTranslationX(-initialTranslationX)
                subtitleView?.setTranslationX(initialTranslationX)
                if (nextView != null) {
                    nextView.setTextColor(ResourcesCompat.getColor(resources, R.color.guide_btn_inactive, null))
                }
                if (nextView != null) {
                    nextView.setEnabled(false)
                }
                titleView?.animate()?.setDuration(1500)?.translationX(0f)?.withEndAction {
                    subtitleView?.animate()?.setDuration(1500)?.translationX(0f)?.withEndAction {
                        lifecycleScope.launch { enableNextAfterDelay(nextView) }
                    }?.start()
                }?.start()
            }

            btnNext?.let { button ->
                androidx.activity.AppUtils.setThrottledClickListener(button) {
                    if (isAdded) {
                        if (pageType != com.google.gson.internal.c_2.g("", "")) {
                            InstrumentationUtil.logFirstTimeEvent(
                                requireContext(),
                                pageType + com.google.gson.internal.c_2.g("", ""),
                                null
                            )
                            InstrumentationUtil.logClick(
                                requireContext(),
                                pageType + com.google.gson.internal.c_2.g("", "")
                            )
                        } else {
                            InstrumentationUtil.logFirstTimeEvent(
                                requireContext(),
                                pageType + com.google.gson.internal.c_2.g("", ""),
                                null
                            )
                            InstrumentationUtil.logClick(
                                requireContext(),
                                pageType + com.google.gson.internal.c_2.g("", "")
                            )
                        }
                    }

                    parentFragmentManager.setFragmentResult(
                        com.google.gson.internal.c_2.g("", ""),
                        Bundle().apply { putBoolean(com.google.gson.internal.c_2.g("", ""), true) }
                    )
                }
            }

            nextView?.let { tv ->
                androidx.activity.AppUtils.setThrottledClickListener(tv) {
                    if (isAdded) {
                        if (pageType != com.google.gson.internal.c_2.g("", "")) {
                            InstrumentationUtil.logFirstTimeEvent(
                                requireContext(),
                                pageType + com.google.gson.internal.c_2.g("", ""),
                                null
                            )
                            InstrumentationUtil.logClick(
                                requireContext(),
                                pageType + com.google.gson.internal.c_2.g("", "")
                            )
                        } else {
                            InstrumentationUtil.logFirstTimeEvent(
                                requireContext(),
                                pageType + com.google.gson.internal.c_2.g("", ""),
                                null
                            )
                            InstrumentationUtil.logClick(
                                requireContext(),
                                pageType + com.google.gson.internal.c_2.g("", "")
                            )
                        }
                    }

                    parentFragmentManager.setFragmentResult(
                        com.google.gson.internal.c_2.g("", ""),
                        Bundle().apply {
                            putBoolean(com.google.gson.internal.c_2.g("", ""), true)
                        }
                    )
                }
            }
        }

        private suspend fun enableNextAfterDelay(nextTextView: AppCompatTextView?) {
            delay(500L)
            if (!isAdded) return

            nextTextView?.setTextColor(ResourcesCompat.getColor(resources, R.color.guide_btn_active, null))
            nextTextView?.setEnabled(true)

            parentFragmentManager.setFragmentResult(
                com.google.gson.internal.c_2.g("", ""),
                Bundle().apply { putBoolean(com.google.gson.internal.c_2.g("", ""), true) }
            )
        }
    }
}
