/*
 * Checks the payment and access flow of MainActivity against a mock device-check server on the
 * configured port. The device-check status and the subscription record in the JSON decide whether
 * the user passes, sees the paywall or is blocked, which the tests read from GameState's shouldPay
 * and error. The started and checked helpers build the body and start the app, waiting until the
 * words have loaded and the server has seen two requests. The static paywall list is set per test
 * and cleared in @After, together with shutting down the server. The last test calls checkResult
 * directly to check how a purchaser's access level is read.
 */
package com.qualetia.wordlesolver

import com.adapty.Adapty
import com.adapty.errors.AdaptyError
import com.adapty.models.AccessLevelInfoModel
import com.adapty.models.PaywallModel
import com.adapty.models.PeriodUnit
import com.adapty.models.ProductModel
import com.adapty.models.ProductSubscriptionPeriodModel
import com.adapty.models.PurchaserInfoModel
import com.qualetia.wordlesolver.providers.RemoteConfigProvider
import config.AppConfig
import dates.DateAdapter
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    private var server: MockWebServer? = null

    @After
    fun stop() {
        server?.shutdown()
        // The paywall list is static, so it is cleared here to keep it out of later tests.
        Adapty.paywalls = emptyList()
    }

    /**
     * 86,400,000 ms is one day; a negative daysAgo gives a future date, so iso(-5) is five days
     * ahead.
     */
    private fun iso(daysAgo: Long) = DateAdapter().toJsonValue(Date(System.currentTimeMillis() - daysAgo * 86_400_000))

    /** Starts the app against a server that answers "ok" for a device created [daysAgo] days ago. */
    private fun checked(daysAgo: Long, product: String = """"product_id":null,"expired_at":null"""): AppScreen {
        // By default the record has no product and no expiry.
        val record = """{"id":"1","android_id":"a","model":"m","locale":"ru","token":null,"created_at":"${iso(daysAgo)}",$product}"""
        return started("""{"status":"ok","now":"${iso(0)}","subscription":$record}""")
    }

    private fun started(body: String, code: Int = 200): AppScreen {
        server = deviceServer(body, code)
        return AppScreen().apply {
            // Two served requests plus loaded words mark the end of the start sequence; settle
            // then lets their answers land.
            waitFor { words != null && server!!.requestCount == 2 }
            settle()
        }
    }

    private fun AppScreen.settled(done: (app.wordgame.GameState) -> Boolean) = apply { waitFor { done(activity.state.value) } }

    @Test
    fun configFallsBackToTheDefaultsXml() {
        val provider = RemoteConfigProvider(RuntimeEnvironment.getApplication())
        // With no remote values, the config equals these defaults both as defaultConfig and as the
        // result of loadConfig.
        val config = AppConfig("http://localhost:8085/api/", "subs_month", "main_paywall", "premium", 3)
        assertEquals(config, provider.defaultConfig)
        assertEquals(config, runBlocking { provider.loadConfig() })
    }

    @Test
    fun createdLeavesTheScreenAsItIsAndTheRequestCarriesTheDevice() {
        val screen = started("""{"status":"created"}""")
        // The first request's body carries the device's locale and model, and the second request
        // goes to /api/device/check.
        val request = JSONObject(server!!.takeRequest().body.readUtf8())
        assertEquals("/api/device/check", server!!.takeRequest().path)
        assertEquals(screen.activity.deviceInfo.getLocaleTag(), request.getString("locale"))
        assertEquals(screen.activity.deviceInfo.deviceModel, request.getString("model"))
        assertEquals(false, screen.activity.state.value.error || screen.activity.state.value.shouldPay)
    }

    @Test
    fun okInsideTheFreeDaysOrWithALiveProductIsPaid() {
        val inTrial = checked(daysAgo = 1)
        assertEquals(false, inTrial.activity.state.value.error || inTrial.activity.state.value.shouldPay)
        // The port is fixed, so the first server must stop before the next app starts a new one.
        server!!.shutdown()
        // Thirty days after creation, a product that expires five days ahead still lets the user
        // through.
        val subscribed = checked(daysAgo = 30, """"product_id":"subs_month","expired_at":"${iso(-5)}"""")
        assertEquals(false, subscribed.activity.state.value.error || subscribed.activity.state.value.shouldPay)
    }

    @Test
    fun okAfterTheFreeDaysShowsThePaywallAndARefusedPurchaseLeavesItUp() {
        // Only the paywall whose id matches the config is used; its product's "199 ₽" and
        // one-month period are joined into the price text.
        val product = ProductModel("199 ₽", ProductSubscriptionPeriodModel(PeriodUnit.M, 1))
        Adapty.paywalls = listOf(PaywallModel("other", emptyList()), PaywallModel("main_paywall", listOf(product)))
        val screen = checked(daysAgo = 4).settled { it.shouldPay }
        assertEquals("199 ₽ за месяц", screen.activity.state.value.price)
        assertTrue(screen.texts().containsAll(listOf("Пробный период закончился", "199 ₽ за месяц")))
        // The subscribe tap leads to a third request; with no purchase completed, shouldPay stays
        // set and the price stays on screen.
        screen.click("Подписаться")
        screen.waitFor { server!!.requestCount == 3 }
        screen.settle()
        assertTrue(screen.activity.state.value.shouldPay)
        assertTrue(screen.texts().contains("199 ₽ за месяц"))
    }

    @Test
    fun withoutAPricedProductAnOtherStatusOrAFailureTheUserIsBlockedAndExitLeaves() {
        // After the free days with no paywall at all, the user is blocked, and the exit button
        // finishes the activity.
        val noPaywall = checked(daysAgo = 4).settled { it.error }
        assertTrue(noPaywall.texts().contains("Ошибка доступа на сервер"))
        noPaywall.click("Выйти")
        assertTrue(noPaywall.activity.isFinishing)
        server!!.shutdown()
        // An unknown status and an HTTP 500 with an empty body both block the user without showing
        // the paywall.
        started("""{"status":"banned"}""").settled { it.error && !it.shouldPay }
        server!!.shutdown()
        started("", code = 500).settled { it.error && !it.shouldPay }
    }

    @Test
    fun checkResultGivesTheProductOfAnActiveAccessLevelOnly() {
        // The activity is built but not set up, so only the config set below matters to
        // checkResult.
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        activity.config = AppConfig("http://localhost:8085/api/", "", "", "premium", 3)
        fun info(level: String, active: Boolean) =
            PurchaserInfoModel(mapOf(level to AccessLevelInfoModel(active, "subs_month", "2030-01-02T03:04:05.000000+0000")), null)
        val (product, expires) = activity.checkResult(info("premium", true), null)!!
        // 2030-01-02T03:04:05 UTC is 1,893,456,000 s for 2030-01-01 plus 86,400 s and 11,045 s, or
        // 1,893,553,445,000 ms.
        assertEquals("subs_month" to 1893553445000L, product to expires!!.time)
        // An inactive level, a level under another name, or any error each yields null.
        assertNull(activity.checkResult(info("premium", false), null))
        assertNull(activity.checkResult(info("gold", true), null))
        assertNull(activity.checkResult(info("premium", true), AdaptyError("no network")))
    }
}
