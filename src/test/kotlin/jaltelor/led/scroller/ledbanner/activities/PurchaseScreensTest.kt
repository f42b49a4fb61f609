package jaltelor.led.scroller.ledbanner.activities

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import app.analytics.IapManager
import app.data.prefs.AppSettings
import billing.SkuConfig
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.gson.internal.c_2
import iapstore.IapStore
import jaltelor.led.scroller.ledbanner.AppHost
import jaltelor.led.scroller.ledbanner.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseScreensTest {
  /** The product the screens sell: its id is one of the app's hidden strings. */
  private val productId = c_2.g("", "")
  private lateinit var host: Activity

  @Before
  fun setUp() {
    AppHost.application()
    // settings files outlive a test here, as they outlive a process on a device: begin as a new install
    AppSettings.timeoutMillis = 0L
    IapStore.getPrefs().edit().clear().commit()
    host = Robolectric.buildActivity(Activity::class.java).setup().get()
  }

  @After
  fun tearDown() {
    IapManager.countDownTimer?.cancel()
    IapManager.countDownTimer = null
    IapManager.isPremium.value = false
    SkuConfig.inAppSkus.clear()
    SkuConfig.subscriptionSkus.clear()
    BillingClient.clearTestStore()
    AppHost.endProcess()
  }

  private fun <T : Activity> open(type: Class<T>, launcher: () -> Unit): T {
    launcher()
    AppHost.run(300)
    return type.cast(AppHost.top())
  }

  private fun click(activity: Activity, id: Int) {
    activity.findViewById<View>(id).performClick()
    AppHost.run(300)
  }

  /** The store is asked from a thread of the app's own; its answer comes back to the main thread. */
  private fun runUntil(done: () -> Boolean) {
    repeat(100) {
      if (done()) return
      Thread.sleep(20)
      AppHost.run(100)
    }
  }

  private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

  /** The paywall opens from a screen of the app (settings, which waits for other areas, is one); the first one will do. */
  private fun openNewIap(): NewIapActivity {
    val from = open(IapActivity::class.java) { IapActivity.launch(host, "") }
    return open(NewIapActivity::class.java) { NewIapActivity.launch(from, "settings") }
  }

  @Test
  fun iapScreenShowsTheStorePriceOfItsOfferAndCloses() {
    // the catalogue names the product and the store sells it; the app asks the store at start, as the splash does
    SkuConfig.subscriptionSkus.add(productId)
    BillingClient.addTestProduct(ProductDetails("""{"productId":"$productId","productType":"subs","subscriptionOfferDetails":
        [{"offerToken":"t","pricingPhases":[{"formattedPrice":"€2.99","priceAmountMicros":2990000}]}]}"""))
    var answered = false
    IapManager.refreshPurchases(host) { answered = true }
    runUntil { answered }
    val screen = open(IapActivity::class.java) { IapActivity.launch(host, "settings") }
    assertEquals("settings", screen.source)
    assertEquals(screen.getString(R.string.guide3, "€2.99"), text(screen, R.id.ac_tv_price))
    assertTrue(IapActivity.isActive)
    click(screen, R.id.ac_iv_close)
    assertTrue(screen.isFinishing)
    assertFalse(IapActivity.isActive)
  }

  @Test
  fun paywallShowsBothPlansWithTheWeekSelected() {
    val screen = openNewIap()
    assertEquals("settings", screen.source)
    assertEquals(screen.getString(2131952186), text(screen, R.id.ac_tv_week_title))
    assertEquals(screen.getString(2131951740), text(screen, R.id.ac_tv_btn_start))
    assertEquals(screen.getString(2131951988, ""), text(screen, R.id.ac_tv_lifetime_subtitle))
    assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ac_tv_most_popular).visibility)
    assertTrue(IapActivity.isActive)
  }

  @Test
  fun buyingWithNoPurchasePossibleLeavesTheAppUnpaid() {
    val screen = openNewIap()
    click(screen, R.id.ac_tv_btn_start)
    // the network check comes first; its service name is a hidden string, so no network is ever found here
    assertEquals(screen.getString(R.string.network_error), ShadowToast.getTextOfLatestToast())
    assertFalse(IapManager.isPremium.value!!)
    assertFalse(screen.isFinishing)
  }

  @Test
  fun restoreWithNothingToRestoreSaysSoAndStays() {
    val screen = openNewIap()
    click(screen, R.id.ac_tv_restore)
    runUntil { ShadowToast.getTextOfLatestToast() != null }
    assertEquals(screen.getString(R.string.purchase_canceled), ShadowToast.getTextOfLatestToast())
    assertFalse(IapManager.isPremium.value!!)
    assertFalse(screen.isFinishing)
  }

  @Test
  fun restoringAPurchaseTurnsThePremiumStateOnAndClosesTheOffer() {
    SkuConfig.inAppSkus.add("lifetime")
    BillingClient.addTestPurchase(BillingClient.ProductType.INAPP, Purchase(
        """{"productId":"lifetime","purchaseToken":"token-1","purchaseTime":1700000000000}""", ""))
    val screen = open(NewIapCutoffActivity::class.java) { NewIapCutoffActivity.start(host, "") }
    click(screen, R.id.ac_tv_restore)
    runUntil { ShadowToast.getTextOfLatestToast() != null }
    assertEquals(screen.getString(R.string.purchase_success), ShadowToast.getTextOfLatestToast())
    assertTrue(IapManager.isPremium.value!!)
    assertTrue(IapManager.hasOwnedProduct())
    assertTrue(screen.isFinishing)
  }

  @Test
  fun theOfferCountsDownAndClosesWhenItsFiveMinutesEnd() {
    val screen = open(NewIapCutoffActivity::class.java) { NewIapCutoffActivity.start(host, "") }
    assertEquals("04", text(screen, R.id.tv_minutes))
    assertEquals("59", text(screen, R.id.tv_seconds))
    assertTrue(AppSettings.timeoutMillis > 0)
    // while the offer runs, the paywall's launcher opens the offer instead
    NewIapActivity.launch(screen, "settings")
    AppHost.run(300)
    val offer = AppHost.top()
    assertTrue(offer is NewIapCutoffActivity && offer !== screen)
    AppHost.run(300_000)
    assertTrue(offer.isFinishing)
    assertEquals(-1L, IapManager.remainingTime.value)
  }
}
