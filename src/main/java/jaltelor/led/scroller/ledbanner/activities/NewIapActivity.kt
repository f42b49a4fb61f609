package jaltelor.led.scroller.ledbanner.activities

import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.ScrollView
import androidx.activity.ComponentActivity
import androidx.activity.AppUtils
import androidx.activity.AppUtils2
import androidx.appcompat.property.ActivityBindingProperty
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.callbacks.BaseActivity
import app.binding.NewIapBinding
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.R
import listeners.ActivityClickListener
import app.analytics2.AnalyticsLogger
import app.analytics.EdgeToEdgeHelper
import app.analytics.IapManager
import app.analytics.InstrumentationUtil
import app.analytics.WindowUtils

class NewIapActivity : BaseActivity() {

    companion object {
        fun launch(activity: BaseActivity, source: String) {
            if (IapManager.countDownTimer != null) {
                NewIapCutoffActivity.start(activity, source)
            } else {
                val intent = Intent(activity, NewIapActivity::class.java)
                intent.putExtra(c_2.g("", ""), source)
                activity.startActivityForResult(intent, 222)
            }
        }
    }

    val binding by ActivityBindingProperty { activity: ComponentActivity ->
        val root: View = AnalyticsLogger.getContentRootView(activity)

        // Every required child view must exist, otherwise binding fails with the missing view's name
        fun missingView(id: Int): Nothing = throw NullPointerException(
            c_2.g("", "") + root.resources.getResourceName(id)
        )

        AppUtils2.findViewByIdRecursive(R.id.ac_iv_advanced_settings, root) as AppCompatImageView?
            ?: missingView(R.id.ac_iv_advanced_settings)
        val ivClose = AppUtils2.findViewByIdRecursive(R.id.ac_iv_close, root) as AppCompatImageView?
            ?: missingView(R.id.ac_iv_close)
        AppUtils2.findViewByIdRecursive(R.id.ac_iv_custom_color_font, root) as AppCompatImageView?
            ?: missingView(R.id.ac_iv_custom_color_font)
        AppUtils2.findViewByIdRecursive(R.id.ac_iv_remove_ad, root) as AppCompatImageView?
            ?: missingView(R.id.ac_iv_remove_ad)
        AppUtils2.findViewByIdRecursive(R.id.ac_iv_set_music, root) as AppCompatImageView?
            ?: missingView(R.id.ac_iv_set_music)
        AppUtils2.findViewByIdRecursive(R.id.ac_iv_set_wallpaper, root) as AppCompatImageView?
            ?: missingView(R.id.ac_iv_set_wallpaper)
        AppUtils2.findViewByIdRecursive(R.id.ac_tv_advanced_settings, root) as AppCompatTextView?
            ?: missingView(R.id.ac_tv_advanced_settings)
        val btnStart = AppUtils2.findViewByIdRecursive(R.id.ac_tv_btn_start, root) as AppCompatTextView?
            ?: missingView(R.id.ac_tv_btn_start)
        AppUtils2.findViewByIdRecursive(R.id.ac_tv_custom_color_font, root) as AppCompatTextView?
            ?: missingView(R.id.ac_tv_custom_color_font)
        val descriptionBelow = AppUtils2.findViewByIdRecursive(R.id.ac_tv_description, root) as AppCompatTextView?
            ?: missingView(R.id.ac_tv_description)
        val lifetimeSubtitle = AppUtils2.findViewByIdRecursive(R.id.ac_tv_lifetime_subtitle, root) as AppCompatTextView?
            ?: missingView(R.id.ac_tv_lifetime_subtitle)
        AppUtils2.findViewByIdRecursive(R.id.ac_tv_lifetime_title, root) as AppCompatTextView?
            ?: missingView(R.id.ac_tv_lifetime_title)
        val mostPopularTag = AppUtils2.findViewByIdRecursive(R.id.ac_tv_most_popular, root) as AppCompatTextView?
            ?: missingView(R.id.ac_tv_most_popular)
        AppUtils2.findViewByIdRecursive(R.id.ac_tv_remove_ad, root) as AppCompatTextView?
            ?: missingView(R.id.ac_tv_remove_ad)
        val tvRestore = AppUtils2.findViewByIdRecursive(R.id.ac_tv_restore, root) as AppCompatTextView?
            ?: missingView(R.id.ac_tv_restore)
        AppUtils2.findViewByIdRecursive(R.id.ac_tv_set_music, root) as AppCompatTextView?
            ?: missingView(R.id.ac_tv_set_music)
        AppUtils2.findViewByIdRecursive(R.id.ac_tv_set_wallpaper, root) as AppCompatTextView?
            ?: missingView(R.id.ac_tv_set_wallpaper)
        val weekSubtitle = AppUtils2.findViewByIdRecursive(R.id.ac_tv_week_subtitle, root) as AppCompatTextView?
            ?: missingView(R.id.ac_tv_week_subtitle)
        val tvWeekTitle = AppUtils2.findViewByIdRecursive(R.id.ac_tv_week_title, root) as AppCompatTextView?
            ?: missingView(R.id.ac_tv_week_title)
        val clLifetime = AppUtils2.findViewByIdRecursive(R.id.cl_lifetime, root) as ConstraintLayout?
            ?: missingView(R.id.cl_lifetime)
        val clWeek = AppUtils2.findViewByIdRecursive(R.id.cl_week, root) as ConstraintLayout?
            ?: missingView(R.id.cl_week)
        AppUtils2.findViewByIdRecursive(R.id.cv_description, root) as ScrollView?
            ?: missingView(R.id.cv_description)
        root as ConstraintLayout
        NewIapBinding(
            ivClose = ivClose,
            btnStart = btnStart,
            descriptionBelow = descriptionBelow,
            lifetimeSubtitle = lifetimeSubtitle,
            mostPopularTag = mostPopularTag,
            tvRestore = tvRestore,
            weekSubtitle = weekSubtitle,
            tvWeekTitle = tvWeekTitle,
            clLifetime = clLifetime,
            clWeek = clWeek,
        )
    }
    private var lifetimeOwned = false

    var source: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_new_iap
    }

    private var selectedPlan: String = c_2.g("", "")

    override fun initData() {
        IapActivity.isActive = true
        lifetimeOwned = IapManager.isProductUnlocked(c_2.g("", ""))
        source = intent.getStringExtra(c_2.g("", "")) ?: ""
        InstrumentationUtil.logAdClick(
            this,
            c_2.g("", "")
        )
        InstrumentationUtil.logAdClick(
            this,
            c_2.g("", "") + source+ c_2.g("", "")
        )

        InstrumentationUtil.logAdEvent(
            this,
            c_2.g("", "")
        )
        InstrumentationUtil.logAdEvent(
            this,
            c_2.g("", "") + source+ c_2.g("", "")
        )
    }

    override fun onBackPressed() {
        InstrumentationUtil.logAdClick(
            this,
            c_2.g("", "") + source+ c_2.g("", "")
        )
        InstrumentationUtil.logAdEvent(
            this,
            c_2.g("", "") + source+ c_2.g("", "")
        )
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        IapActivity.isActive = false
    }

    override fun initView() {
        val window = window
        EdgeToEdgeHelper.applyEdgeToEdge(window)
        WindowUtils.applyWindowInsets(binding.ivClose)
        binding.ivClose.setOnClickListener(ActivityClickListener(this, 3))
        WindowUtils.applyWindowInsets(binding.tvRestore)
        binding.tvRestore.paintFlags = binding.tvRestore.paintFlags + Paint.UNDERLINE_TEXT_FLAG

        AppUtils.setThrottledClickListener(binding.tvRestore) {
            IapManager.refreshPurchases(this, NewIapResultCallback(this))
        }
        binding.lifetimeSubtitle.text = getString(
            R.string.iap_lifetime_price,
            IapManager.getOneTimePrice(c_2.g("", ""), c_2.g("", ""))
        )
        binding.weekSubtitle.text = getString(
            R.string.iap_week_price,
            IapManager.getSubscriptionPrice(c_2.g("", ""), c_2.g("", ""))
        )


        // Set click listener for the button
        AppUtils.setThrottledClickListener(binding.btnStart) {
            // Determine which plan is selected and proceed accordingly
            val planName =
                if (selectedPlan == c_2.g("", "")) c_2.g("", "") else c_2.g(
                    "",
                    ""
                )
            InstrumentationUtil.logAdClick(
                this,
                c_2.g("", "")
            )
            InstrumentationUtil.logAdClick(
                this,
                c_2.g("", "") + planName+ c_2.g(
                    "",
                    ""
                )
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
                c_2.g("", "") + planName+ c_2.g(
                    "",
                    ""
                )
            )
            InstrumentationUtil.logAdEvent(
                this,
                c_2.g("", "") + source + c_2.g(
                    "",
                    ""
                )
            )
            IapManager.makePurchase(
                this,
                selectedPlan,
                NewIapActivityTracker(this, planName)
            )
        }

        AnalyticsLogger.setLinkedText(this, binding.descriptionBelow)

        updatePlanUi()

        // Plan selection cards
        AppUtils.setThrottledClickListener(binding.clLifetime) {
            selectedPlan = c_2.g("", "")
            updatePlanUi()
        }

        AppUtils.setThrottledClickListener(binding.clWeek) {
            selectedPlan = c_2.g("", "")
            updatePlanUi()
        }
    }

    fun updatePlanUi() {
        if (selectedPlan == c_2.g("", "")) {
            binding.mostPopularTag.visibility = View.VISIBLE
            binding.clWeek.setBackgroundResource(R.drawable.ripple_new_iap_selected)
            binding.clLifetime.setBackgroundResource(R.drawable.ripple_new_iap_unselected)
        } else {
            binding.mostPopularTag.visibility = View.GONE
            binding.clWeek.setBackgroundResource(R.drawable.ripple_new_iap_unselected)
            binding.clLifetime.setBackgroundResource(R.drawable.ripple_new_iap_selected)
        }

        val headText: String
        val buttonText: String
        if (lifetimeOwned) {
            headText = getString(R.string.iap_title_upgrade, c_2.g("", ""))
            buttonText = if (selectedPlan == c_2.g("", "")) {
                getString(R.string.iap_btn_owned)
            } else {
                getString(R.string.iap_btn_continue)
            }
        } else {
            headText = getString(R.string.iap_title_premium)
            buttonText = getString(R.string.iap_btn_continue)
        }
        binding.tvWeekTitle.text = headText
        binding.btnStart.text = buttonText
    }


}
