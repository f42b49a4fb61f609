/*
 * An abstract base for the language screen; subclasses supply the views and the list loader.
 * setupViews wires three things. List clicks record the picked index and highlight it. The confirm
 * target applies the choice and moves on. A banner comes through BannerAdSlot, whose shared
 * listener hides the card when loading fails and fills the frame when an ad loads.
 */
package jaltelor.led.scroller.ledbanner.activities

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.activity.AppUtils
import androidx.datastore.preferences.protobuf.AdEventListener
import app.ads.AdState
import app.ads.BannerAdSlot
import app.language.PreferenceKeys
import app.locale.ConnectionTypeProvider
import app.ui.callbacks.BaseActivity
import com.airbnb.lottie.LottieAnimationView
import jaltelor.led.scroller.ledbanner.view.LanguageListView
import java.util.Locale

/**
 * The first-run language screen: the list marks the language picked, the confirm button applies it (when it is not
 * the one in use) and goes on to the guide. The ad card shows the guide's banner while ads are on.
 */
abstract class LanguageSelectActivity : BaseActivity() {
    /**
     * -1 means nothing is picked yet; confirming then leaves the language as it is.
     */
    private var pickedIndex = -1

    abstract fun getBannerFrame(): FrameLayout

    abstract fun getCardContainer(): FrameLayout

    abstract fun getClickTarget(): View

    abstract fun getLanguageList(): LanguageListView

    abstract fun getLoadingAnimation(): LottieAnimationView

    abstract fun loadLanguages(): Boolean

    override fun setupViews() {
        val list = getLanguageList()
        list.setOnItemClickListener(object : LanguageListView.OnItemClickListener {
            override fun onItemClick(index: Int, locale: Locale) {
                pickedIndex = index
                list.languageAdapter.selectedIndex = index
                list.languageAdapter.selectedLocale = locale
                list.languageAdapter.notifyDataSetChanged()
            }
        })
        list.setLanguageList(PreferenceKeys.languages)
        getClickTarget().setOnClickListener {
            // The pick is compared with the index applySavedLanguage returns, so picking the
            // language already in use sets nothing. For example, picking 2 while 2 is in use skips
            // setLanguage.
            if (pickedIndex != -1 && pickedIndex != AppUtils.applySavedLanguage(this)) {
                ConnectionTypeProvider.setLanguage(this, pickedIndex)
            }
            // finish follows, so back from the guide does not come back to this screen.
            startActivity(Intent(this, GuideActivity::class.java))
            finish()
        }
        // With ads off, the card is hidden and no ad listener is set or loaded.
        if (!AdState.shouldShowAds(this)) {
            getCardContainer().visibility = View.GONE
            return
        }
        BannerAdSlot.listener = object : AdEventListener() {
            override fun onAdFailedToLoad(error: String) {
                getCardContainer().visibility = View.GONE
            }

            override fun onAdLoaded(context: Context) {
                BannerAdSlot.setupBanner(context, getBannerFrame(), false)
                getLoadingAnimation().visibility = View.GONE
            }
        }
        // The listener is set before loading, so a load that finishes fast still reaches it.
        BannerAdSlot.loadAd(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The static listener is cleared so it no longer holds this activity or touches its views
        // after destruction.
        BannerAdSlot.listener = null
    }
}
