package jaltelor.led.scroller.ledbanner.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import androidx.activity.AppUtils
import app.ui.callbacks.BaseActivity
import com.google.gson.internal.c_2
import app.analytics.IapManager
import app.analytics.InstrumentationUtil
import app.analytics.EdgeToEdgeHelper
import app.analytics.WindowUtils
import app.analytics2.AnalyticsLogger
import jaltelor.led.scroller.ledbanner.R
import app.data.prefs.NetworkSettings

class NewIapGuideActivity : BaseActivity() {
    companion object {
        fun launch(activity: Activity, source: String) {
            when (source) {
                c_2.g("", "") -> {
                    if (IapManager.adsEnabled && IapManager.hasOwnedProduct() != true) {
                        NetworkSettings.enable()
                        val intent = Intent(activity, NewIapGuideActivity::class.java)
                        intent.putExtra(c_2.g("", ""), source)
                        activity.startActivity(intent)
                    } else {
                        activity.startActivity(Intent(activity, NewMainActivity::class.java))
                    }
                }

                else -> {
                    val intent = Intent(activity, NewIapGuideActivity::class.java)
                    intent.putExtra(c_2.g("", ""), source)
                    activity.startActivityForResult(
                        intent,
                        222
                    )
                }
            }
        }
    }

    var source: String = ""
    private var useAltCopy: Boolean = false
    private val binding by androidx.appcompat.property.ActivityBindingProperty(GuideBindingFactory())
    override fun getLayoutId(): Int = R.layout.activity_new_iap_guide

    override fun initialize() {
        IapActivity.isActive = true
        source = (intent.getStringExtra(c_2.g("", "")) ?: "")
        useAltCopy = IapManager.isProductUnlocked(c_2.g("", ""))
        InstrumentationUtil.logAdClick(
            this,
            c_2.g("", "")
        )
        InstrumentationUtil.logAdClick(
            this,
            c_2.g("", "") + source + c_2.g("", "")
        )
        InstrumentationUtil.logAdEvent(
            this,
            c_2.g("", "")
        )
        InstrumentationUtil.logAdEvent(
            this,
            c_2.g("", "") + source + c_2.g("", "")
        )
    }

    override fun onBackPressed() {
        InstrumentationUtil.logAdClick(
            this,
            c_2.g("", "") + source + c_2.g("", "")
        )
        InstrumentationUtil.logAdEvent(
            this,
            c_2.g("", "") + source + c_2.g("", "")
        )
        NetworkSettings.retryEnable = true
        if (IapManager.hasOwnedProduct() == true) startActivity(
            Intent(
                this,
                NewMainActivity::class.java
            )
        )
        else NewIapCutoffActivity.start(
            this,
            c_2.g("", "")
        )
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        IapActivity.isActive = false
    }

    override fun setupViews() {
        EdgeToEdgeHelper.applyEdgeToEdge(window)
        WindowUtils.applyWindowInsets(binding.closeButton)
        binding.closeButton.setOnClickListener {
            onBackPressed()
        }
        WindowUtils.applyWindowInsets(binding.restoreButton)
        binding.restoreButton.paintFlags = binding.restoreButton.paintFlags + Paint.UNDERLINE_TEXT_FLAG
        AppUtils.setThrottledClickListener(binding.restoreButton) {
            IapManager.refreshPurchases(
                this,
                NewIapGuideResultCallback(this)
            )
        }
        AppUtils.setThrottledClickListener(binding.startButton) {
            InstrumentationUtil.logAdClick(
                this,
                c_2.g("", "")
            )
            InstrumentationUtil.logAdClick(
                this,
                c_2.g("", "")
            )
            InstrumentationUtil.logAdClick(
                this,
                c_2.g("", "") + source + c_2.g("", "")
            )
            InstrumentationUtil.logAdEvent(
                this,
                c_2.g("", "")
            )
            InstrumentationUtil.logAdEvent(
                this,
                c_2.g("", "")
            )
            InstrumentationUtil.logAdEvent(
                this,
                c_2.g("", "") + source + c_2.g("", "")
            )
            IapManager.makePurchase(
                this,
                c_2.g("", ""),
                NewIapGuideActivityTracker(this)
            )
        }
        AnalyticsLogger.setLinkedText(this, binding.description)
        val price = IapManager.getSubscriptionPrice(
            c_2.g("", ""),
            c_2.g("", "")
        )
        val (description, actionText) = if (useAltCopy) {
            val template = getString(R.string.description, price, c_2.g("", ""))
            val actionCopy = getString(R.string.early_access)
            template to actionCopy
        } else {
            val template = getString(R.string.guide3, price)
            val actionCopy = getString(R.string.guide_btn)
            template to actionCopy
        }
        binding.priceText.text = description
        binding.startButton.text = actionText
    }
}
