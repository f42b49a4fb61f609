package jaltelor.led.scroller.ledbanner.activities

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.model.StreamEncoder
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.StreamGifDecoder
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.internal.c_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.InputStream
import java.math.BigDecimal
import java.util.Arrays
import java.util.Locale
import jaltelor.led.scroller.ledbanner.R
import ltd.lippu.decode.Decoder
import app.ads.AdState
import app.ads.AdUnitProvider
import app.ads2.AdsConfigurator
import adsinit.InitCompleteListener
import analytics.ConsentCallbacks
import analytics.ExperimentConfig
import app.analytics.IapManager
import app.analytics.InstrumentationUtil
import app.analytics.NoOpBooleanCallback
import app.analytics.CubicBezierInterpolator
import app.analytics.WindowUtils
import app.ui.callbacks.BaseActivity
import app.ui.callbacks.EmptyAction
import app.ui.callbacks.MediaInfoListener
import app.ui.callbacks.MediaPreparedListener
import app.ui.callbacks.MigrateOldDataCoroutine
import config.Config
import app.consent.ConsentManager
import app.consent.ConsentInfoFailureListener
import app.consent.ConsentInfoSuccessListener
import debug.DebugFlags
import dialogs.DecodeErrorCancelListener
import dialogs.DecodeErrorConfirmListener
import drawablecodec.DrawableEncoder
import com.bumptech.glide.load.resource.gif.GifDrawableEncoder
import glidesetup.GlideOptions
import glidesetup.GlideSetup
import security.SignatureCheck as SignatureGuard
import initializer.StartupInitializer
import listeners.DialogActionListener
import listeners.VideoCompletionListener
import app.analytics2.AnalyticsLogger
import app.data.prefs.AppSettings
import app.data.prefs.NetworkSettings
import security.SignatureCheck
import app.settings.EncryptedSettings
import splash.SplashAdCallback
import app.context.AppContextProvider
import startup.FirstLaunchPrefs
import security.SignatureCheck as SignatureVerifier
import app.binding.VideoBinding
import whitelist.Whitelists

class SplashActivity : BaseActivity(), SplashAdCallback {
    private var adReady = false
    private var animationFinished = false
    private var navigationRequested = false
    private var pendingNavigation = false
    private var pendingAdShow = false
    private var videoSupported = false
    private var windowFocused: Boolean = false
    private var pendingVideoStart = false
    private var windowFocusJob: Job? = null

    val binding: VideoBinding by androidx.appcompat.property.ActivityBindingProperty { activity: ComponentActivity ->
        VideoBinding.bind(AnalyticsLogger.getContentRootView(activity))
    }


    override fun resetState() {
        navigationRequested = false
        pendingNavigation = false
        pendingAdShow = false
        animationFinished = false
    }

    override fun getLayoutResId(): Int = R.layout.activity_splash

    override fun initView() {
        val isLarge = (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
        if (isLarge) {
            val topMargin = resources.displayMetrics.run {
                if (widthPixels.toFloat() / heightPixels < 0.7f) resources.getDimensionPixelSize(R.dimen.dp_144)
                else resources.getDimensionPixelSize(R.dimen.dp_72)
            }
            binding.label.updateLayoutParams<ViewGroup.MarginLayoutParams> { this.topMargin = topMargin }
            binding.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_32))
        }
        binding.videoView.setOnInfoListener(MediaInfoListener(this))
        binding.videoView.scaleChangeListener = { scale, offsetX, offsetY ->
            val icon = binding.icon
            val baseScale = if (scale >= 1f) scale else 1f / scale
            icon.apply {
                try {
                    scaleX = baseScale
                    scaleY = baseScale
                    translationX = offsetX
                    translationY = offsetY
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        fun getVideoUri(): Uri {
            val defaultVideo = if (isLarge) R.raw.splash_tablet else R.raw.splash
            return Uri.parse(c_2.g("", "") + this.packageName + "/" + defaultVideo)
        }
        binding.videoView.setVideoURI(getVideoUri())
        val videoPrepared = kotlin.jvm.internal.Ref.BooleanRef()
        binding.videoView.setOnCompletionListener(VideoCompletionListener(videoPrepared, 1))
        binding.videoView.setOnPreparedListener(MediaPreparedListener(videoPrepared, this))
    }

    /** The splash still waits for its ad: it has not moved on to the next screen (SplashPhoneAdDelay asks). */
    val canShowAd: Boolean
        get() = !navigationRequested && !isFinishing

    fun showAdImmediately() {
        lifecycleScope.launch {
            lifecycle.withResumed {
                lifecycleScope.launch {
                    AdUnitProvider.showAd(this@SplashActivity)
                    AdUnitProvider.listener = object : androidx.datastore.preferences.protobuf.AdEventListener() {
                        override fun onAdClosed() {
                            this@SplashActivity.lifecycleScope.launch {
                                this@SplashActivity.lifecycle.withResumed { proceedToNext() }
                            }
                        }
                    }
                    adReady = true
                }
            }
        }
    }



    override fun proceedToNext() {
        if (navigationRequested) return
        navigationRequested = true
        if (animationFinished) {
            navigateToNextScreen()
        } else {
            pendingNavigation = true
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        windowFocused = hasFocus
        if (hasFocus && pendingVideoStart && videoSupported) {
            windowFocusJob?.cancel()
            windowFocusJob = lifecycleScope.launch {
                // Retry the ad that was held back until the window got focus
                pendingVideoStart = false
                showAdWhenReady()
            }
        }
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            installSplashScreen()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            super.onCreate(savedInstanceState)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!Decoder.a) {
            val context = this.applicationContext
            val pkg = this.packageName
            val eventName = c_2.g("", "")
            val keys = arrayOf(
                c_2.g("", ""),
                c_2.g("", "")
            )
            val values = arrayOf<Any>("load zoe error", pkg)
            if (context != null) {
                if (AnalyticsLogger.loggingState == -1) {
                    AnalyticsLogger.loggingState = Config.getInt(context, null, c_2.g("", ""), 1)
                }
                if (AnalyticsLogger.loggingState == 1) {
                    runCatching {
                        val bundle = Bundle()
                        for (i in 0 until keys.size) {
                            val value = values[i]
                            if (value is String) {
                                val key = AnalyticsLogger.limitLength(keys[i])
                                bundle.putString(
                                    key,
                                    value.substring(0, value.length.coerceAtMost(100))
                                )
                            } else if (value is Long) {
                                bundle.putLong(AnalyticsLogger.limitLength(keys[i]), value)
                            }
                        }
                        FirebaseAnalytics.getInstance(context).logEvent(AnalyticsLogger.limitLength(eventName), bundle)
                    }.getOrElse { it.printStackTrace() }
                }
            }

            AlertDialog.Builder(this)
                .setMessage(R.string.tip_of_decode)
                .setPositiveButton(R.string.btn_of_ok, DecodeErrorConfirmListener(this))
                .setNegativeButton(R.string.btn_of_cancel, DecodeErrorCancelListener())
                .setCancelable(false)
                .show()
            return
        }
        val availableDiskSpace = runCatching { StatFs(Environment.getDataDirectory().path).availableBytes / 1024f / 1024f }
            .getOrElse { it.printStackTrace();0f }

        if (availableDiskSpace <= 10f) {
            val lowStorageDialogShown = try {
                val sizeText = try {
                    BigDecimal(availableDiskSpace.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                } catch (e: Exception) {
                    "0"
                }
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.low_storage_tip, sizeText))
                    .setCancelable(false)
                    .setPositiveButton(R.string.btn_of_ok, DialogActionListener(this, 2))
                    .show()
                true
            } catch (e: Exception) {
                false
            }
            if (lowStorageDialogShown) return
        }
        window.run {
            WindowUtils.setup(this)
        }
        SplashAdCallback.instance = this
        val prefs = FirstLaunchPrefs.getPreferences()
        val firstLoad = prefs.getBoolean(FirstLaunchPrefs.firstLaunchKey, true)
        if (firstLoad) {
            AppContextProvider.firstLaunch = true
            FirstLaunchPrefs.getPreferences().edit {
                putBoolean(FirstLaunchPrefs.firstLaunchKey, false)
                putLong(c_2.g("", ""), System.currentTimeMillis())
            }
            AppSettings.retryCount = true
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                MigrateOldDataCoroutine()()
            }
        }
        for (pkgName in listOf(IapManager.primaryPackageName, IapManager.secondaryPackageName)) {
            if (!Whitelists.packageNameList.contains(pkgName)) {
                Whitelists.packageNameList.add(pkgName)
            }
        }
        for (sign in listOf(IapManager.primarySign, IapManager.secondarySign)) {
            if (sign !in Whitelists.appSignWhitelist) {
                Whitelists.appSignWhitelist.add(sign)
            }
        }
        val theme = if (AppSettings.limit == 0) Config.getLimit(this)
            .also { AppSettings.limit = it } else AppSettings.limit
        IapManager.adsEnabled = theme == 0 || theme >= 26
        IapManager.refreshPurchases(this, NoOpBooleanCallback)
        InstrumentationUtil.logClick(this, c_2.g("", ""))
        with(InstrumentationUtil) {
            logFirstTimeEvent(this@SplashActivity, c_2.g("", ""), null)
            logEventIfEnabled(this@SplashActivity, c_2.g("", ""))
        }
        val consentManager = ConsentManager.getInstance()
        val consentCallback = ConsentCallbacks.defaultCallback
        val appContext = applicationContext
        consentManager.callback = consentCallback
        try {
            AnalyticsLogger.getInstance().logMessage(c_2.g("", ""))
            val params = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()
            val consentInformation = UserMessagingPlatform.getConsentInformation(appContext)
            consentManager.consentInformation = consentInformation
            consentInformation.requestConsentInfoUpdate(
                this@SplashActivity,
                params,
                ConsentInfoSuccessListener(consentManager, appContext),
                ConsentInfoFailureListener(appContext)
            )
        } catch (e: Throwable) {
            AnalyticsLogger.getInstance().recordException(e)
            consentCallback.onComplete()
        }

        // Compare part of the signing certificate with the expected value
        try {
            val raw = SignatureCheck.getSignature(this)
            val signature = raw.substring(2755, 2786)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val encoded = "267ccbf305d9c4a5c66bd67daa2f2c1".toByteArray(Charsets.UTF_8)
            val shouldCompare = System.currentTimeMillis() % 2L == 0L
            val ok: Boolean = if (shouldCompare) {
                val maxIndex = SignatureCheck.random.nextInt(bytes.size / 2)
                var equal = true
                var i = 0
                while (i <= maxIndex) {
                    if (bytes[i] != encoded[i]) {
                        equal = false
                        break
                    }
                    i++
                }
                equal
            } else {
                Arrays.equals(encoded, bytes)
            }
            if (!ok) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }
        try {
            val raw18 = SignatureGuard.getSignature(this)
            val signature18 = raw18.substring(2452, 2483)
            val bytes18 = signature18.toByteArray(Charsets.UTF_8)
            val encoded18 = "141998c700575d1cd2185a2538e57f5".toByteArray(Charsets.UTF_8)
            val shouldCompare18 = System.currentTimeMillis() % 2L == 0L
            val ok18: Boolean = if (shouldCompare18) {
                val maxIndex18 = SignatureGuard.random.nextInt(bytes18.size / 2)
                var equal18 = true
                var i18 = 0
                while (i18 <= maxIndex18) {
                    if (bytes18[i18] != encoded18[i18]) {
                        equal18 = false
                        break
                    }
                    i18++
                }
                equal18
            } else {
                Arrays.equals(encoded18, bytes18)
            }
            if (!ok18) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }
        if (!NetworkSettings.enable) {
            val manufacturer = Build.MANUFACTURER.lowercase(Locale.getDefault())
            val apiLevel = Build.VERSION.SDK_INT
            // On these devices the ad waits until the window has focus
            if (apiLevel in 30..32) {
                when (manufacturer) {
                    c_2.g("", ""),
                    c_2.g("", ""),
                    c_2.g("", ""),
                    c_2.g("", "") -> {
                        windowFocused = false
                        videoSupported = true
                    }
                }
            }
        }
        GlideSetup.getInstance().apply {
            val ctx = applicationContext ?: return@apply
            if (glide == null || registry == null) {
                val glideInstance = Glide.get(ctx)
                this.glide = glideInstance
                val glideRegistry = glideInstance.registry
                this.registry = glideRegistry
                this.resources = ctx.resources

                // 注册 Drawable/GifDrawable 编码器
                glideRegistry.prepend(
                    Drawable::class.java,
                    DrawableEncoder()
                )
                glideRegistry.prepend(
                    GifDrawable::class.java,
                    GifDrawableEncoder()
                )

                val inputStreamEncoder = StreamEncoder(
                    glideInstance.arrayPool
                )
                glideRegistry.prepend(InputStream::class.java, inputStreamEncoder)

                // 初始化位图解码器
                if (bitmapDecoder == null) {
                    val res = ctx.resources
                    val metrics = res.displayMetrics
                    val downsampler = Downsampler(glideRegistry.imageHeaderParsers, metrics, glideInstance.bitmapPool, glideInstance.arrayPool)
                    this.bitmapDecoder = StreamBitmapDecoder(downsampler, glideInstance.arrayPool)
                }

                // 初始化 GIF 解码器
                if (gifDecoder == null) {
                    val byteBufferDecoder = ByteBufferGifDecoder(ctx, glideRegistry.imageHeaderParsers, glideInstance.bitmapPool, glideInstance.arrayPool)
                    this.gifDecoder = StreamGifDecoder(glideRegistry.imageHeaderParsers, byteBufferDecoder, glideInstance.arrayPool)
                }

                val streamEncoder = StreamEncoder(glideInstance.arrayPool)
                GlideOptions.encoderOption = Option.memory("com.dj.FLAG_OF_ENCODER_OPTION", streamEncoder)
            }
        }

        AnalyticsLogger.getInstance().logMessage(c_2.g("", ""))

        StartupInitializer.init(this)
        try {
            val raw8 = SignatureVerifier.getSignature(this)
            val signature8 = raw8.substring(525, 556)
            val bytes8 = signature8.toByteArray(Charsets.UTF_8)
            val encoded8 = "731143012060355040a130b476f6f67".toByteArray(Charsets.UTF_8)
            val shouldCompare8 = System.currentTimeMillis() % 2L == 0L
            val ok8: Boolean = if (shouldCompare8) {
                val maxIndex8 = SignatureVerifier.random.nextInt(bytes8.size / 2)
                var equal18 = true
                var i18 = 0
                while (i18 <= maxIndex8) {
                    if (bytes8[i18] != encoded8[i18]) {
                        equal18 = false
                        break
                    }
                    i18++
                }
                equal18
            } else {
                Arrays.equals(encoded8, bytes8)
            }
            if (!ok8) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }
        if (!AdState.shouldShowAds(this)) {
            AnalyticsLogger.getInstance().logMessage(c_2.g("", ""))
        } else {
            if (Build.VERSION.SDK_INT >= 28) {
                val processName = Application.getProcessName()
                if (this.packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
            DebugFlags.enabled = false
            val adsContext = getHostActivity().applicationContext
            val onInitialized = EmptyAction()
            try {
                if (DebugFlags.enabled) {
                    AdsConfigurator.applyRequestConfiguration(adsContext)
                }
                MobileAds.initialize(adsContext, InitCompleteListener(onInitialized))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SplashAdCallback.instance = null
        AdUnitProvider.listener = null
    }

    override fun shouldShowGuide(): Boolean {
        try {
            val networkEnabled = NetworkSettings.enable
            return if (networkEnabled) EncryptedSettings.secondarySetting else true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    fun navigateToNextScreen() {
        if (shouldShowGuide()) {
            startActivity(Intent(this, GuideLanguageActivity::class.java))
        } else {
            if (!NetworkSettings.retryOnFailure) {
                if (ExperimentConfig.variant() == c_2.g("", "")) {
                    NewIapGuideActivity.launch(this, c_2.g("", ""))
                } else {
                    IapActivity.launch(this, c_2.g("", ""))
                }
            } else {
                startActivity(Intent(this, NewMainActivity::class.java))
            }
        }
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        windowFocused = false
    }

    override fun onResume() {
        try {
            super.onResume()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (adReady) {
            proceedToNext()
        }
    }

    suspend fun animateLogo(activity: SplashActivity) {
        delay(2000)
        val animator = ValueAnimator.ofFloat(0f, 0.6f, 0.8f, 0.2f, 1f).apply {
            duration = 150
            interpolator = CubicBezierInterpolator()
            addUpdateListener { anim ->
                activity.binding.animation.alpha = anim.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    activity.binding.animation.alpha = 1f
                    activity.animationFinished = true
                    if (activity.pendingNavigation) {
                        activity.pendingNavigation = false
                        activity.navigateToNextScreen()
                    }
                    if (activity.pendingAdShow) {
                        activity.pendingAdShow = false
                        activity.showAdImmediately()
                    }
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animator.start()
    }

    override fun showAdWhenReady() {
        if (videoSupported && !windowFocused) {
            pendingVideoStart = true
            return
        }
        if (animationFinished) {
            showAdImmediately()
        } else {
            pendingAdShow = true
        }
    }
}
