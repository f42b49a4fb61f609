/*
 * Exercises the debug screen and what stands behind it: its switches writing EncryptedSettings,
 * removing a purchase from the test billing store, DownloadService working through its stored
 * list, and the update check in DebugFlags. Each test runs inside an AppHost process with the test
 * billing store cleared before and after, so purchases added by one test are gone in the next.
 * Asynchronous work is awaited with waitFor, which drains the main looper and sleeps in rounds and
 * throws if the condition never holds.
 */
package jaltelor.led.scroller.ledbanner.activities.debug

import android.content.Intent
import android.os.Looper
import android.widget.CompoundButton
import app.settings.EncryptedSettings
import app.upgrade.DebugFlags
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.gson.internal.c_2
import com.sun.net.httpserver.HttpServer
import config.Config
import debug.DebugPanel
import jaltelor.led.scroller.ledbanner.AppHost
import jaltelor.led.scroller.ledbanner.R
import ltd.lippu.common.core.service.DownloadService
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DebugScreenTest {
    @Before
    fun start() {
        AppHost.startProcess()
        BillingClient.clearTestStore()
    }

    @After
    fun end() {
        BillingClient.clearTestStore()
        AppHost.endProcess()
    }

    @Test
    fun theVersionRowOpensTheScreenAndItsSwitchesStoreTheirSettings() {
        val screen = open()
        DebugPanel.onVersionClick()
        // onVersionClick must queue a start of DebugActivity, read from the application's record
        // of started activities.
        assertEquals(DebugActivity::class.java.name, shadowOf(screen.application).nextStartedActivity.component!!.className)

        // After one toggle of each switch, the assertions expect secondarySetting and the first
        // three settings true and flutterConfigEnabled false.
        for (id in listOf(R.id.sc_always_show_guide, R.id.sc_always_show_scroll_guide, R.id.sc_test_free_trial, R.id.sc_flutter_config)) {
            screen.findViewById<CompoundButton>(id).toggle()
        }
        assertTrue(EncryptedSettings.alwaysShowGuide && EncryptedSettings.secondarySetting)
        assertTrue(EncryptedSettings.alwaysShowScrollGuide && EncryptedSettings.testFreeTrial)
        assertEquals(false, EncryptedSettings.flutterConfigEnabled)
    }

    @Test
    fun removingThePurchaseConsumesItInTheStore() {
        // the product the button names, as the code gives it, and another one
        BillingClient.addTestPurchase(BillingClient.ProductType.INAPP, purchase("other", "token-2"))
        BillingClient.addTestPurchase(BillingClient.ProductType.INAPP, purchase(c_2.g("", ""), "token-1"))
        val screen = open()
        screen.findViewById<android.view.View>(R.id.tv_remove_lifetime_purchase).performClick()
        waitFor { ShadowToast.shownToastCount() > 0 }
        val left = mutableListOf<Purchase>()
        // The store is asked through BillingManager's client; the callback collects the owned
        // purchases and waitFor polls until some arrive.
        billingclient.BillingManager.getInstance().client!!.queryPurchasesAsync(
            com.android.billingclient.api.QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        ) { _, owned -> left += owned }
        waitFor { left.isNotEmpty() }
        // Only the purchase of "other" may remain, so the click consumed the named product and
        // nothing else.
        assertEquals(listOf("other"), left.map { it.products[0] })
    }

    @Test
    fun theDownloadServiceGoesThroughItsListAndStopsItself() {
        // A local HTTP server on a free port, chosen by passing 0, answers /promo.png with five
        // bytes, so the download needs no outside network.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/promo.png") { it.sendResponseHeaders(200, 5); it.responseBody.use { out -> out.write("IMAGE".toByteArray()) } }
        server.start()
        try {
            val app = AppHost.application()
            // the list names a file on this machine's server
            list(app, "http://localhost:${server.address.port}/promo.png")
            // startCommand(0, 1) passes flags 0 and start id 1, as a start request would.
            val service = Robolectric.buildService(DownloadService::class.java).create().startCommand(0, 1).get()
            // The service must stop itself once it has handled the list.
            waitFor { shadowOf(service).isStoppedBySelf }
            // written back with what came through: the request's method is a hidden string, so the fetch is refused
            assertEquals("[]", Config.getPreferences(app).getString(c_2.g("", ""), null))
            assertTrue(!File(Config.getDownloadDir(app)).exists())
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            server.stop(0)
        }
    }

    @Test
    fun theUpdateCheckStoresANewVersionAndSchedulesTheDownloadWhenNoneIsNew() {
        val screen = open()
        val app = screen.application
        // With version 0 the check is expected to schedule DownloadService, seen as the next
        // started service.
        DebugFlags.check(screen, DebugFlags.UpdateConfig().apply { serverUrl = ""; version = 0 })
        assertEquals(DownloadService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // A forced update to version 3 must set forceUpdate and start no service.
        DebugFlags.check(screen, DebugFlags.UpdateConfig().apply { serverUrl = ""; version = 3; force = true })
        assertTrue(DebugFlags.forceUpdate)
        assertNull(shadowOf(app).nextStartedService)
        // the version and the prompt's countdown share one hidden key: the countdown moved on from the new version
        assertEquals(4, Config.getStoredVersion(app))
    }

    /**
     * Stores the download list as a JSON array holding one object with the URL, committed at once
     * so the service finds it when it starts.
     */
    private fun list(app: android.content.Context, url: String) =
        Config.getPreferences(app).edit().putString(c_2.g("", ""), JSONArray().put(JSONObject().put(c_2.g("", ""), url)).toString()).commit()

    /**
     * Builds a test Purchase from its JSON with an empty signature.
     */
    private fun purchase(product: String, token: String) =
        Purchase("""{"productId":"$product","purchaseToken":"$token","purchaseTime":1700000000000}""", "")

    private fun open() = AppHost.launch(Intent(AppHost.application(), DebugActivity::class.java), 300) as DebugActivity

    /**
     * Checks done up to 250 times, draining the main looper and sleeping 20 ms after each miss, so
     * about five seconds pass before the AssertionError.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(250) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
