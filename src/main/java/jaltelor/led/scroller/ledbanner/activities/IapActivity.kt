/*
 * A purchase screen, started for a result with request code 222. It carries its source as an extra
 * that initView reads back. While it lives it sets the shared isActive flag, and onDestroy clears
 * it. The price label shows IapManager's subscription price. The start button starts a purchase
 * through IapManager and goes back when the purchase callback runs.
 */
package jaltelor.led.scroller.ledbanner.activities

import android.app.Activity
import android.content.Intent
import androidx.activity.AppUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.analytics.IapManager
import app.ui.callbacks.BaseActivity
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.R

/** The first purchase screen: the subscription's offer, bought with one button, and a close button. */
class IapActivity : BaseActivity() {

    companion object {
        /** An IAP screen is in front (each of them sets it while it lives). */
        var isActive = false

        fun launch(activity: Activity, source: String) {
            val intent = Intent(activity, IapActivity::class.java)
            intent.putExtra(c_2.g("", ""), source)
            // 222 is the request code the caller sees in onActivityResult.
            activity.startActivityForResult(intent, 222)
        }
    }

    var source: String = ""

    override fun getLayoutId(): Int = R.layout.activity_iap

    override fun initView() {
        // Set in initView, so the flag is already true before the screen's first frame.
        isActive = true
        source = intent.getStringExtra(c_2.g("", "")) ?: ""
        val closeAction = IapLogAction(this)
        findViewById<AppCompatImageView>(R.id.ac_iv_close).setOnClickListener { closeAction() }
        findViewById<AppCompatTextView>(R.id.ac_tv_price).text =
            getString(R.string.guide3, IapManager.getSubscriptionPrice(c_2.g("", ""), c_2.g("", "")))
        // Throttled, so repeated taps do not start several purchases at once.
        AppUtils.setThrottledClickListener(findViewById<AppCompatTextView>(R.id.ac_tv_btn_start)) {
            IapManager.makePurchase(this, c_2.g("", "")) { onBackPressed() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isActive = false
    }
}
