/*
 * Robolectric tests of the ad placements on a no-fill and under a purchase. Events records each
 * callback as a string, so a test compares the exact sequence. The placements are objects whose
 * state outlives a test, so reset clears premium state, the SKUs, the billing test store, each
 * placement's listener and ad, and ends AppHost's process after every test.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.datastore.preferences.protobuf.AdEventListener
import app.analytics.IapManager
import billing.SkuConfig
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import jaltelor.led.scroller.ledbanner.AppHost
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdPlacementsTest {
  /**
   * JUnit builds a new test instance per test, so each test gets a fresh activity.
   */
  private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

  private class Events : AdEventListener() {
    val seen = mutableListOf<String>()

    override fun onAdFailedToLoad(error: String?) { seen += "failed" }

    override fun onAdLoaded(context: Context) { seen += "loaded" }

    override fun onAdShowResult(shown: Boolean) { seen += "shown $shown" }
  }

  /**
   * The placements that take a listener and are reset; the interstitial, native and AdManager ones
   * are checked only through their loading flags.
   */
  private val placements = listOf(BannerAdSlot, GuideAdSlot, CardAdsHome, FullNativeAd)

  @After
  fun reset() {
    IapManager.isPremium.value = false
    SkuConfig.inAppSkus.clear()
    BillingClient.clearTestStore()
    placements.forEach { it.listener = null; it.destroyAd(activity) }
    AppHost.endProcess()
  }

  /**
   * Advances the main looper's clock by [millis] and runs what falls due; with 0 only work already
   * due runs.
   */
  private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

  @Test
  fun aNoFillLeavesTheBannerContainerEmpty() {
    val events = Events()
    BannerAdSlot.listener = events
    BannerAdSlot.loadAd(activity)
    idle()
    val container = FrameLayout(activity)
    BannerAdSlot.setupBanner(activity, container, false)
    // Order matters: the failure comes first, then the banner reports it was not shown; the
    // container stays empty and loading is cleared.
    assertEquals(listOf("failed", "shown false"), events.seen)
    assertEquals(0, container.childCount)
    assertFalse(BannerAdSlot.loading)
  }

  @Test
  fun theHomeCardCollapsesOnANoFill() {
    val app = AppHost.application()
    // the main screen asks for its card itself
    val main = AppHost.launch(Intent(app, NewMainActivity::class.java)) as NewMainActivity
    // The card is both squashed to zero height scale and GONE after a no-fill.
    assertEquals(0f, main.binding.radiusCard.scaleY)
    assertEquals(View.GONE, main.binding.radiusCard.visibility)
  }

  @Test
  fun withAPurchaseNoPlacementLoads() {
    AppHost.application()
    // the user owns the lifetime product; the app asks the store, as the splash screen does
    SkuConfig.inAppSkus.add("lifetime")
    // The purchase's productId matches the SKU added above.
    BillingClient.addTestPurchase(BillingClient.ProductType.INAPP, Purchase(
        """{"productId":"lifetime","purchaseToken":"token-1","purchaseTime":1700000000000}""", ""))
    var answered = false
    IapManager.refreshPurchases(activity) { answered = true }
    // Up to 100 rounds: the answer can arrive on another thread and post to the main looper, so
    // each round sleeps 20 ms and advances the looper 100 ms until the callback runs.
    repeat(100) { if (!answered) { Thread.sleep(20); idle(100) } }
    assertTrue(IapManager.isPremium.value!!)

    val events = Events()
    placements.forEach { it.listener = events }
    BannerAdSlot.loadAd(activity)
    GuideAdSlot.loadAd(activity)
    CardAdsHome.prepareAd(activity)
    FullNativeAd.prepareAd(activity)
    InterstitialAdManager.showInterstitial(activity)
    NativeAdController.prepareAd(activity)
    AdManager.prepareAd(activity)
    idle()
    // Not even a failure callback: with premium set no placement starts a request.
    assertEquals(emptyList<String>(), events.seen)
    assertFalse((placements + InterstitialAdManager).any { it.loading } || NativeAdController.loading || AdManager.loading)
  }
}
