package app.ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.datastore.preferences.protobuf.AdEventListener
import com.google.android.gms.ads.nativead.NativeAd

/**
 * A native placement under the names its callers use; the loading and the views are [AdContainerBase]'s
 * (`getAdTag` is its `getAdType`, the card and banner layouts its small and large ones, `prepareAd` its `loadAd`).
 */
abstract class BaseAd : AdContainerBase() {
    abstract fun getAdTag(): String

    abstract fun getCardLayout(): Int

    abstract fun getBannerLayout(): Int

    override fun getAdType(): String = getAdTag()

    override fun getSmallLayoutId(): Int = getCardLayout()

    override fun getLargeLayoutId(): Int = getBannerLayout()

    /** The placement's listener; [callback] is the same one. */
    var adListener: AdEventListener?
        get() = listener
        set(value) {
            listener = value
        }

    /**
     * An alias of [adListener]: both read and write the one listener, so setting either replaces
     * the other.
     */
    var callback: AdEventListener?
        get() = listener
        set(value) {
            listener = value
        }

    val ad: NativeAd?
        get() = nativeAd

    /**
     * Open so a placement can load its own way; the default is AdContainerBase's loadAd.
     */
    open fun prepareAd(activity: Activity) = loadAd(activity)

    fun load(context: Context) = startLoad(context)

    fun applyLayout(context: Context, container: ViewGroup, banner: Boolean) = attachAd(context, container, banner)

    /**
     * Shows the card through applyLayout, with the activity as the context.
     */
    fun showCard(activity: Activity, card: ViewGroup, banner: Boolean) = applyLayout(activity, card, banner)

    fun release(context: Context) = destroyAd(context)
}
