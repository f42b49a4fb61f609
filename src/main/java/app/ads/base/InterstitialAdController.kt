package app.ads.base

import android.app.Activity
import android.content.Context
import ads.banner.InterstitialAdBase
import androidx.datastore.preferences.protobuf.n_2

/** An interstitial that is shown on the given activity as soon as it has loaded; [adListener] hears its events. */
abstract class InterstitialAdController : InterstitialAdBase() {
    var adListener: n_2? = null

    abstract fun getAdTag(): String

    override fun getAdType(): String = getAdTag()

    fun load(activity: Activity, useAppContext: Boolean) {
        listener = object : n_2() {
            override fun g() { adListener?.g() }

            override fun h() { adListener?.h() }

            override fun i() { adListener?.i() }

            override fun j(error: String?) { adListener?.j(error) }

            override fun k(context: Context) {
                adListener?.k(context)
                showAd(activity)
            }

            override fun l(shown: Boolean) { adListener?.l(shown) }
        }
        requestAd(activity, useAppContext)
    }
}
