package jaltelor.led.scroller.ledbanner.activities

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.activity.ComponentActivity
import androidx.activity.AppUtils2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.internal.c_2
import app.binding.GuideBinding
import app.analytics2.AnalyticsLogger
import jaltelor.led.scroller.ledbanner.R

class GuideBindingFactory : (ComponentActivity) -> GuideBinding {
    override fun invoke(activity: ComponentActivity): GuideBinding {
        val root = AnalyticsLogger.getContentRootView(activity)
        // Every view of the layout must be present, in this order; the first missing one is reported.
        val closeButton = AppUtils2.findViewByIdRecursive(R.id.ac_iv_close, root) as AppCompatImageView?
            ?: throw missingView(root, R.id.ac_iv_close)
        AppUtils2.findViewByIdRecursive(R.id.ac_iv_person_icon, root) as AppCompatImageView?
            ?: throw missingView(root, R.id.ac_iv_person_icon)
        AppUtils2.findViewByIdRecursive(R.id.ac_iv_title_bottom, root) as AppCompatImageView?
            ?: throw missingView(root, R.id.ac_iv_title_bottom)
        AppUtils2.findViewByIdRecursive(R.id.ac_iv_title_left, root) as AppCompatImageView?
            ?: throw missingView(root, R.id.ac_iv_title_left)
        AppUtils2.findViewByIdRecursive(R.id.ac_iv_title_right, root) as AppCompatImageView?
            ?: throw missingView(root, R.id.ac_iv_title_right)
        AppUtils2.findViewByIdRecursive(R.id.ac_ll_person_star, root) as LinearLayout?
            ?: throw missingView(root, R.id.ac_ll_person_star)
        val startButton = AppUtils2.findViewByIdRecursive(R.id.ac_tv_btn_start, root) as AppCompatTextView?
            ?: throw missingView(root, R.id.ac_tv_btn_start)
        val description = AppUtils2.findViewByIdRecursive(R.id.ac_tv_description, root) as AppCompatTextView?
            ?: throw missingView(root, R.id.ac_tv_description)
        AppUtils2.findViewByIdRecursive(R.id.ac_tv_get_full_access, root) as AppCompatTextView?
            ?: throw missingView(root, R.id.ac_tv_get_full_access)
        AppUtils2.findViewByIdRecursive(R.id.ac_tv_person_date, root) as AppCompatTextView?
            ?: throw missingView(root, R.id.ac_tv_person_date)
        AppUtils2.findViewByIdRecursive(R.id.ac_tv_person_name, root) as AppCompatTextView?
            ?: throw missingView(root, R.id.ac_tv_person_name)
        AppUtils2.findViewByIdRecursive(R.id.ac_tv_person_rate, root) as AppCompatTextView?
            ?: throw missingView(root, R.id.ac_tv_person_rate)
        val priceText = AppUtils2.findViewByIdRecursive(R.id.ac_tv_price, root) as AppCompatTextView?
            ?: throw missingView(root, R.id.ac_tv_price)
        val restoreButton = AppUtils2.findViewByIdRecursive(R.id.ac_tv_restore, root) as AppCompatTextView?
            ?: throw missingView(root, R.id.ac_tv_restore)
        AppUtils2.findViewByIdRecursive(R.id.cl_bottom, root) as ConstraintLayout?
            ?: throw missingView(root, R.id.cl_bottom)
        AppUtils2.findViewByIdRecursive(R.id.cl_person, root) as ConstraintLayout?
            ?: throw missingView(root, R.id.cl_person)
        AppUtils2.findViewByIdRecursive(R.id.cv_description, root) as ScrollView?
            ?: throw missingView(root, R.id.cv_description)
        // The root of the layout is a ConstraintLayout.
        root as ConstraintLayout
        return GuideBinding(
            closeButton,
            startButton,
            description,
            priceText,
            restoreButton
        )
    }

    private fun missingView(root: View, id: Int): NullPointerException {
        val resourceName = root.resources.getResourceName(id)
        return NullPointerException(
            c_2.g("", "") + resourceName
        )
    }
}
