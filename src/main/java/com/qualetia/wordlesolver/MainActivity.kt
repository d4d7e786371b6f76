/*
 * Starts the app and decides whether the user may use it. On creation it loads remote config on an
 * IO coroutine and builds the REST client from it. It then asks Adapty for an active subscription,
 * falling back to restoring purchases, and sends device and subscription data to the server. The
 * server's answer becomes a LoadState passed to reduceState, which rewrites the shared state flow
 * and refilters the word list when letter input changes. initRest must finish before baseUrl,
 * checkResult or reloadSubs run, because they read the lateinit config and rest.
 */
package com.qualetia.wordlesolver

import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import api.NetworkSettings
import api.RestService
import com.adapty.Adapty
import com.adapty.errors.AdaptyError
import com.adapty.models.PaywallModel
import com.adapty.models.PeriodUnit
import com.adapty.models.PurchaserInfoModel
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.qualetia.wordlesolver.database.AppDatabase
import com.qualetia.wordlesolver.network.CheckRes
import com.qualetia.wordlesolver.network.DeviceInfoReq
import com.qualetia.wordlesolver.network.DeviceInfoRes
import com.qualetia.wordlesolver.providers.DeviceInfoProvider
import com.qualetia.wordlesolver.providers.RemoteConfigProvider
import com.qualetia.wordlesolver.ui.MainScreen
import com.qualetia.wordlesolver.ui.theme.AppTheme
import com.qualetia.wordlesolver.utils.Logger
import com.squareup.moshi.Moshi
import dates.DateAdapter
import filters.filterLetters
import filters.filterMisplaced
import filters.filterPlaced
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import config.AppConfig
import settings.ConfigPrefs
import app.wordgame.GameState
import app.wordgame.LoadState
import app.wordgame.WordsState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs

class MainActivity : ComponentActivity() {
  companion object {
    /**
     * Plays the default notification sound, if the system has one, then vibrates for 300 ms. API
     * 26+ uses a one-shot effect at default amplitude; older versions use the deprecated
     * millisecond overload.
     */
    fun vibrate(activity: MainActivity) {
      val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
      // Both lookups may return null, so with no ringtone set the sound is simply skipped.
      RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)?.let { ringUri ->
        RingtoneManager.getRingtone(activity, ringUri)?.play()
      }
      when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
          vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))
        }

        else -> {
          @Suppress("DEPRECATION")
          vibrator.vibrate(300)
        }
      }
    }
  }

  /**
   * Assigned in initRest; reading it earlier throws UninitializedPropertyAccessException, which
   * reloadSubs catches as a failed check.
   */
  lateinit var rest: RestService
  lateinit var config: AppConfig
  val state = MutableStateFlow(GameState())
  /**
   * Built on first access. On first open Room copies the bundled asset, so the word data ships
   * with the app.
   */
  val db: AppDatabase by lazy {
    Room.databaseBuilder(applicationContext, AppDatabase::class.java, "nouns.db")
      .createFromAsset("database/nouns.db")
      .build()
  }
  val deviceInfo: DeviceInfoProvider by lazy { DeviceInfoProvider(applicationContext) }
  private val remoteConfig: RemoteConfigProvider by lazy { RemoteConfigProvider(applicationContext) }
  private val prefs: ConfigPrefs by lazy { ConfigPrefs(applicationContext) }
  /**
   * While empty, reloadSubs finds no product and its price is null, so a failed payment check
   * shows loading instead of the pay screen.
   */
  var paywalls: List<PaywallModel> = listOf()

  private val baseUrl: String by lazy {
    val url = config.url
    val uri = url.toUri()
    "${uri.scheme}://${uri.host}${uri.port.run { if (this >= 0) ":$this" else "" }}/${
      uri.pathSegments.dropLast(if (url.last() != '/') 1 else 0).joinToString("/")
    }/"
  }

  /**
   * Checks PurchaserInfoModel object to extract Pair of productId with expiration date
   * if user is pro.
   * @return [Pair] object or `null` if not pro.
   * */
  internal val checkResult: (PurchaserInfoModel?, AdaptyError?) -> Pair<String, Date?>? = { purchaserInfo, error ->
    if (error == null) {
      Logger.d { "purchaserInfo: $purchaserInfo" }
      Logger.d { "subscriptions:" }
      purchaserInfo?.subscriptions?.keys?.forEach { key -> Logger.d { key } }
      // Pro only if the access level keyed by config.productId is active. Its vendor product id is
      // returned with the parsed expiry. A parse failure gives a null date but keeps the product
      // id.
      purchaserInfo?.accessLevels?.get(config.productId)?.let { accessLevel ->
        accessLevel.vendorProductId.takeIf { accessLevel.isActive }?.let { productId ->
          productId to accessLevel.expiresAt?.let { expiresAt ->
            runCatching { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZZZZZ").parse(expiresAt) }.getOrNull()
          }
        }
      }
    } else {
      // A null result here makes getPurchasedInfo fall back to restoring purchases.
      Logger.e("Wordle") { "error: $error" }
      null
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // initializes Firebase Analytics
    Firebase.analytics

    // Both calls run in order on IO because reloadSubs needs the config and client that initRest
    // sets. setContent below does not wait, so the UI first shows the default GameState.
    lifecycleScope.launchWhenCreated {
      launch(Dispatchers.IO) {
        initRest()
        reloadSubs(getPurchasedInfo(), "start")
      }
    }

    setContent {
      AppTheme {
        MainScreen(this@MainActivity)
      }
    }
  }

  /**
   * Turns the Adapty callbacks into suspensions. Restore is tried only when current purchaser info
   * gives no active pro result; its result, possibly null, is final.
   */
  internal suspend fun getPurchasedInfo(): Pair<String, Date?>? =
    suspendCoroutine<Pair<String, Date?>?> { cont ->
      Adapty.getPurchaserInfo { purchaserInfo, error -> cont.resume(checkResult(purchaserInfo, error)) }
    } ?: suspendCoroutine { cont ->
      Adapty.restorePurchases { purchaserInfo, _, error -> cont.resume(checkResult(purchaserInfo, error)) }
    }

  /**
   * Config is loaded first because baseUrl reads it. The logging interceptor is set to NONE, so it
   * logs nothing. The DateAdapter lets Moshi handle Date fields such as the expiry and server
   * time.
   */
  internal suspend fun initRest() {
    config = remoteConfig.loadConfig()
    Logger.d { "config: $config" }
    val logging = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
    val client = OkHttpClient().newBuilder()
      .addInterceptor(logging)
      .apply { NetworkSettings.interceptors.forEach { addInterceptor(it) } }
      .build()
    val moshi = Moshi.Builder()
      .add(KotlinJsonAdapterFactory())
      .add(Date::class.java, DateAdapter())
      .build()
    rest = Retrofit.Builder()
      .baseUrl(baseUrl)
      .client(client)
      .addConverterFactory(MoshiConverterFactory.create(moshi))
      .build()
      .create(RestService::class.java)
  }

  /**
   * Builds a price label from the first product of the paywall whose developerId equals
   * config.paywallId. For example, "$1.99" billed every 2 weeks becomes "$1.99 " plus
   * period_format_many(2, week). The label is used only if the server says the user must pay.
   */
  internal suspend fun reloadSubs(purchase: Pair<String, Date?>?, source: String?) {
    val productId = purchase?.first
    val expiresAt = purchase?.second
    val product = paywalls.firstOrNull { it.developerId == config.paywallId }?.products?.firstOrNull()
    val price = product?.let { model ->
      val period = model.subscriptionPeriod?.let { period ->
        when (period.unit) {
          PeriodUnit.D -> getString(R.string.day)
          PeriodUnit.W -> getString(R.string.week)
          PeriodUnit.M -> getString(R.string.month)
          PeriodUnit.Y -> getString(R.string.year)
          else -> null
        }?.let { unit ->
          val numberOfUnits = period.numberOfUnits
          " " + if (numberOfUnits != null && numberOfUnits > 1) {
            getString(R.string.period_format_many, numberOfUnits, unit)
          } else {
            getString(R.string.period_format_one, unit)
          }
        } ?: ""
      }
      model.localizedPrice + period.orEmpty()
    }
    Logger.i("Wordle", "Price: $price")
    Logger.i("Wordle", "Product: $product")
    try {
      val req = DeviceInfoReq(
        deviceInfo.androidId.orEmpty(),
        deviceInfo.deviceModel,
        deviceInfo.getLocaleTag(),
        productId,
        expiresAt,
        source
      )
      Logger.i("Wordle", "CheckDevice reQ: $req")
      val res: CheckRes = rest.checkDevice(req)
      Logger.i("Wordle", "CheckDevice reS: $res")
      // "created" leaves state untouched.
      when (res.status) {
        "created" -> Logger.i("Wordle", "just created (ok)")
        "ok" -> {
          // An "ok" status without a subscription returns without changing state.
          val subscription: DeviceInfoRes = res.subscription ?: return
          // Server time is preferred, so a wrong device clock does not shift the free period.
          val currentTime = res.now ?: Calendar.getInstance().time
          // Whole days, truncated: 3.9 days gives 3. abs makes a createdAt in the future count as
          // elapsed days too.
          val days = TimeUnit.DAYS.convert(
            abs(subscription.createdAt.time - currentTime.time),
            TimeUnit.MILLISECONDS
          )
          // Access is allowed within freeDays of creation, or when the server has a product whose
          // expiry is missing or not before now. With freeDays 3: day 2 passes; day 3 with a null
          // productId must pay.
          if (days < config.freeDays ||
            subscription.productId != null && subscription.expiredAt.let { it == null || it >= currentTime }
          ) {
            Logger.i("Wordle", "payment is ok!")
            reduceState(LoadState.EmptyState.INSTANCE)
          } else {
            Logger.i("Wordle", "should pay!")
            // The pay screen needs a price, so without one the loading state is used.
            reduceState(if (price != null) LoadState.ShouldPayState(price) else LoadState.LoadingState.INSTANCE)
          }
        }

        else -> {
          Logger.i("Wordle", "payment checkoint error!")
          reduceState(LoadState.LoadingState.INSTANCE)
        }
      }
    } catch (e: Throwable) {
      Logger.w("Error: $e")
      Logger.i("Wordle", "payment check error!")
      reduceState(LoadState.LoadingState.INSTANCE)
    }
  }

  /**
   * Updates the flow atomically; the lambda may rerun under contention, so it has no side effects.
   * LoadedState starts fresh: every list is the items, usedItems is empty, used is "", and yellow
   * and green are five empty strings each. ShouldPayState raises the pay flag with its price,
   * EmptyState clears both, and LoadingState sets the error flag. Unknown messages leave the state
   * as is.
   */
  fun reduceState(msg: LoadState) {
    state.update { current ->
      when (msg) {
        is LoadState.LoadedState -> GameState(
          false,
          null,
          false,
          WordsState.LoadedWords(
            msg.items,
            msg.items,
            emptyList(),
            msg.items,
            msg.items,
            "",
            List(5) { "" },
            List(5) { "" }
          )
        )

        // Copy mask 7 keeps shouldPay, price and error; LoadedWords.copy keeps the bits' fields:
        // 1 originalItems, 4 usedItems, 8 yellowItems, 16 greenItems, 32 used, 64 yellow, 128 green.
        is LoadState.NewUsedCharsState -> (current.words as? WordsState.LoadedWords)?.let { words ->
          val result = words.originalItems.filterLetters(msg.used)
            .filterPlaced(words.green)
            .filterMisplaced(words.yellow)
          // Each letter change reruns all three filters from originalItems, so removing a letter
          // widens the list again. The result fills the second field and the list for the changed
          // input. A non-loaded words state is left unchanged.
          GameState.copy(current, false, null, false, WordsState.LoadedWords.copy(words, null, result, result, null, null, msg.used, null, null, 1 + 8 + 16 + 64 + 128), 7)
        } ?: current

        is LoadState.NewGreenCharsState -> (current.words as? WordsState.LoadedWords)?.let { words ->
          val result = words.originalItems.filterLetters(words.used)
            .filterPlaced(msg.green)
            .filterMisplaced(words.yellow)
          GameState.copy(current, false, null, false, WordsState.LoadedWords.copy(words, null, result, null, null, result, null, null, msg.green, 1 + 4 + 8 + 32 + 64), 7)
        } ?: current

        is LoadState.NewYellowCharsState -> (current.words as? WordsState.LoadedWords)?.let { words ->
          val result = words.originalItems.filterLetters(words.used)
            .filterPlaced(words.green)
            .filterMisplaced(msg.yellow)
          GameState.copy(current, false, null, false, WordsState.LoadedWords.copy(words, null, result, null, result, null, null, msg.yellow, null, 1 + 4 + 16 + 32 + 128), 7)
        } ?: current

        // Mask 12 keeps error and words; mask 11 keeps shouldPay, price and words.
        is LoadState.ShouldPayState -> GameState.copy(current, true, msg.price, false, null, 12)
        is LoadState.EmptyState -> GameState.copy(current, false, null, false, null, 12)
        is LoadState.LoadingState -> GameState.copy(current, false, null, true, null, 11)
        else -> current
      }
    }
    // Logged after the update, so retried update lambdas never log twice.
    Logger.d { "reduce: $msg" }
  }

}
