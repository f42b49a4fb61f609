/*
 * Shows language selection in one of two layouts, chosen once from a stored config value, and
 * hands that layout's views to LanguageSelectActivity through the overridden getters. isBLayout
 * decides both the layout resource returned by getLayoutId and whether the getters read bindingA
 * or bindingB, so the two always agree. Each binding is built lazily on first use by looking up
 * its views one at a time, and it throws NullPointerException naming the first view it cannot
 * find.
 */
package jaltelor.led.scroller.ledbanner.activities

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.AppUtils2
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.internal.c_2
import config.Config
import app.binding.LanguageItemBinding
import app.binding.RoundItemBinding
import jaltelor.led.scroller.ledbanner.R
import jaltelor.led.scroller.ledbanner.view.LanguageListView
import jaltelor.led.scroller.ledbanner.view.StatusBarView
import jaltelor.led.scroller.ledbanner.view.roundview.DJRoundClipFrameLayout

class GuideLanguageActivity : LanguageSelectActivity() {

    /**
     * Evaluated once and cached, so the layout stays fixed for this activity even if the config
     * value changes later. Any stored value other than "B", including a missing one that falls
     * back to "", becomes "A". The flag is true only when that value equals the result of c_2.g.
     */
    val isBLayout: Boolean by lazy {
        val layout = if (Config.getString(GUIDE_LANGUAGE_LAYOUT_KEY, "") != "B") "A" else "B"
        layout == c_2.g("Qg==", "6Vu06MAS")
    }

    /**
     * Built on first access from the views under root_b, so it must not be read before the content
     * view is set. statusView and titleView must be present, but they are not passed to
     * LanguageItemBinding.
     */
    val bindingB: LanguageItemBinding by lazy {
        val view = findViewById<View>(R.id.root_b)
        // Remembers the view id that is currently being looked up, for the error message
        var id = R.id.ad_card
        // Each view is looked up in turn. The first one missing stops the chain, and id then still
        // holds its id for the error.
        val adCard = AppUtils2.findViewByIdRecursive(R.id.ad_card, view) as CardView?
        if (adCard != null) {
            id = R.id.ad_layout
            val adLayout = AppUtils2.findViewByIdRecursive(R.id.ad_layout, view) as FrameLayout?
            if (adLayout != null) {
                id = R.id.ad_loading_view
                val adLoadingView = AppUtils2.findViewByIdRecursive(R.id.ad_loading_view, view) as LottieAnimationView?
                if (adLoadingView != null) {
                    id = R.id.goView
                    val goView = AppUtils2.findViewByIdRecursive(R.id.goView, view) as TextView?
                    if (goView != null) {
                        id = R.id.languageListView
                        val languageListView = AppUtils2.findViewByIdRecursive(R.id.languageListView, view) as LanguageListView?
                        if (languageListView != null) {
                            // The root is cast only after the list view is found. If the root is
                            // not a ConstraintLayout, this throws ClassCastException instead of
                            // the NullPointerException below.
                            view as ConstraintLayout
                            id = R.id.statusView
                            if ((AppUtils2.findViewByIdRecursive(R.id.statusView, view) as StatusBarView?) != null) {
                                id = R.id.titleView
                                if ((AppUtils2.findViewByIdRecursive(R.id.titleView, view) as AppCompatTextView?) != null) {
                                    return@lazy LanguageItemBinding(adCard, adLayout, adLoadingView, goView, languageListView)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. id names the first missing view, for example ad_layout
        // if ad_card was found but ad_layout was not.
        val resourceName = view.resources.getResourceName(id)
        // getResourceName returns the package-qualified name, in the form package:id/entry, and it
        // is appended to the result of c_2.g to make the message.
        throw NullPointerException(
            c_2.g("PGkRcxluXiAHZR91E3IzZBZ2L2UGIEZpHmhNSQc6IA==", "9Tqbp97C") + resourceName
        )
    }

    /**
     * Uses the same lookup chain as bindingB, but under root_a. appBar, statusView and titleView
     * are only checked for presence, and v_shadow is required last. Leaving the chain without a
     * return throws, naming the view whose id is held in id.
     */
    val bindingA: RoundItemBinding by lazy {
        val view = findViewById<View>(R.id.root_a)
        // Remembers the view id that is currently being looked up, for the error message
        var id = R.id.ad_card
        val adCard = AppUtils2.findViewByIdRecursive(R.id.ad_card, view) as DJRoundClipFrameLayout?
        if (adCard != null) {
            id = R.id.ad_layout
            val adLayout = AppUtils2.findViewByIdRecursive(R.id.ad_layout, view) as FrameLayout?
            if (adLayout != null) {
                id = R.id.ad_loading_view
                val adLoadingView = AppUtils2.findViewByIdRecursive(R.id.ad_loading_view, view) as LottieAnimationView?
                if (adLoadingView != null) {
                    id = R.id.appBar
                    if ((AppUtils2.findViewByIdRecursive(R.id.appBar, view) as ConstraintLayout?) != null) {
                        id = R.id.doneView
                        val doneView = AppUtils2.findViewByIdRecursive(R.id.doneView, view) as ImageView?
                        if (doneView != null) {
                            id = R.id.languageListView
                            val languageListView = AppUtils2.findViewByIdRecursive(R.id.languageListView, view) as LanguageListView?
                            if (languageListView != null) {
                                view as ConstraintLayout
                                id = R.id.statusView
                                if ((AppUtils2.findViewByIdRecursive(R.id.statusView, view) as StatusBarView?) != null) {
                                    id = R.id.titleView
                                    if ((AppUtils2.findViewByIdRecursive(R.id.titleView, view) as AppCompatTextView?) != null) {
                                        id = R.id.v_shadow
                                        val shadowView = AppUtils2.findViewByIdRecursive(R.id.v_shadow, view) as View?
                                        if (shadowView != null) {
                                            return@lazy RoundItemBinding(
                                                adCard,
                                                adLayout,
                                                adLoadingView,
                                                doneView,
                                                languageListView,
                                                shadowView
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(
            c_2.g("CGlHcy1uCyAFZR11PXIHZEN2XmU5IDxpE2hBSS86IA==", "gakXbt2i") + resourceName
        )
    }

    /**
     * Must agree with the isBLayout branches in the getters below: the B layout pairs with
     * bindingB and the other layout with bindingA, so lookups always search the root that this
     * layout provides.
     */
    override fun getLayoutId(): Int {
        return if (isBLayout) R.layout.activity_guide_language_b else R.layout.activity_guide_language
    }

    /**
     * These getters read only the binding of the chosen layout, so the other binding's lazy block
     * is not run by them and cannot fail on a root that the inflated layout lacks.
     */
    override fun getBannerFrame(): FrameLayout {
        return if (isBLayout) bindingB.frame else bindingA.frame
    }

    override fun getCardContainer(): FrameLayout {
        return if (isBLayout) bindingB.cardView else bindingA.roundFrame
    }

    override fun getClickTarget(): View {
        return if (isBLayout) bindingB.label else bindingA.image
    }

    override fun getLanguageList(): LanguageListView {
        return if (isBLayout) bindingB.languageList else bindingA.languageList
    }

    override fun getLoadingAnimation(): LottieAnimationView {
        return if (isBLayout) bindingB.animation else bindingA.animation
    }

    /**
     * Returns the same flag as isBLayout, so only the B layout answers true.
     */
    override fun loadLanguages(): Boolean {
        return isBLayout
    }

    companion object {
        private const val GUIDE_LANGUAGE_LAYOUT_KEY = "guide_language_layout"
    }
}
