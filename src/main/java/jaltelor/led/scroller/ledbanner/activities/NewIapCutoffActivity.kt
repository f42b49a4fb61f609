/*
 * A countdown offer screen, started with a source extra. It sets the shared IapActivity.isActive
 * flag while it lives. Restore refreshes purchases through IapManager. The start button buys
 * through IapManager with NewIapCutoffActivityTracker as the callback. IapManager's remainingTime
 * LiveData drives IapCountdownHandler. That observer uses this activity as its owner, so updates
 * stop when the activity is destroyed.
 */
package jaltelor.led.scroller.ledbanner.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import androidx.activity.ComponentActivity
import androidx.activity.AppUtils
import androidx.appcompat.property.ActivityBindingProperty
import androidx.lifecycle.Observer
import app.analytics.IapManager
import app.binding.NewIapCutoffBinding
import app.ui.callbacks.BaseActivity
import app.ui.callbacks.IapCountdownHandler
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.R

/** The limited-time offer: the subscription, with the minutes, seconds and hundredths left of its five minutes. */
class NewIapCutoffActivity : BaseActivity() {

    companion object {
        fun start(activity: Activity, source: String) {
            val intent = Intent(activity, NewIapCutoffActivity::class.java)
            intent.putExtra(c_2.g("", ""), source)
            // Started with startActivity, not for a result, unlike IapActivity.launch.
            activity.startActivity(intent)
        }
    }

    var source: String = ""

    val binding by ActivityBindingProperty { activity: ComponentActivity ->
        NewIapCutoffBinding.bind(activity.findViewById(android.R.id.content))
    }

    override fun getLayoutId(): Int = R.layout.activity_new_iap_cutoff

    override fun initView() {
        IapActivity.isActive = true
        source = intent.getStringExtra(c_2.g("", "")) ?: ""
        binding.ivClose.setOnClickListener { onBackPressed() }
        binding.tvRestore.paintFlags = binding.tvRestore.paintFlags + Paint.UNDERLINE_TEXT_FLAG
        AppUtils.setThrottledClickListener(binding.tvRestore) {
            IapManager.refreshPurchases(this, NewIapCutoffResultCallback(this))
        }
        binding.priceText.text =
            getString(R.string.guide3, IapManager.getSubscriptionPrice(c_2.g("", ""), c_2.g("", "")))
        AppUtils.setThrottledClickListener(binding.btnStart) {
            IapManager.makePurchase(this, c_2.g("", ""), NewIapCutoffActivityTracker(this))
        }
        // The countdown is started before the observer is attached, and the observer then gets the
        // latest remaining time.
        IapManager.startCountdown()
        IapManager.remainingTime.observe(this, Observer(IapCountdownHandler(this)))
    }

    override fun onDestroy() {
        super.onDestroy()
        // This clears the flag that IapActivity shares, so whichever of the two screens is
        // destroyed last leaves it false.
        IapActivity.isActive = false
    }
}
