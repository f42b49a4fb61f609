/*
 * The main editor screen. MainViewModel holds the text, scroll direction, blink, size, speed,
 * font, colours and song. observeStyle applies each of these to the preview and the controls, and
 * the inputs write changes back. onCreate wires the permission launcher, inputs, palettes and
 * buttons. It then restores the saved configs in a coroutine, after MigrateOldDataCoroutine.
 * onPause saves the configs once they have loaded. isSheetOpen keeps only one sheet open at a
 * time, and backEnabled blocks back during the tutorial. Both the first intent and later ones may
 * route to a tip bubble through openRoute.
 */
package jaltelor.led.scroller.ledbanner.activities

import adapters.BackgroundPaletteAdapter
import adapters.ColorPaletteAdapter
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.property.ActivityBindingProperty
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.binding.EditorBinding
import app.context.AppContextProvider
import app.gif.CircleMaskRenderer
import app.guide.SoundGuideOverlay
import app.guide.ShowGuideAction
import app.ads.CardAdsHome
import app.analytics.PermissionConfig
import app.dispatch.CallbackAdapter
import app.dispatch.PermissionDispatcher
import app.marquee.MainViewModel
import app.settings.EncryptedSettings
import app.share.dialog.BaseDialog
import app.share.dialog.FontPickerDialog
import app.share.dialog.MusicPickDialog
import app.share.dialog.ShareMarqueeDialog
import app.share.dialog.SoundPermissionDialog
import app.style.BlinkSettings
import app.style.ColorPresets
import app.style.ModeState
import app.style.TextSizeSettings
import app.ui.callbacks.BaseActivity
import app.ui.callbacks.BlinkSettingsApplier
import app.ui.callbacks.ClickOnTrueHandler
import app.ui.callbacks.ColorChangeHandler
import app.ui.callbacks.FontApplier
import app.ui.callbacks.DialogDismissListener
import app.ui.callbacks.HideDimAction
import app.ui.callbacks.MainActivityClickListener
import app.ui.callbacks.MusicOrBlinkTipRunnable
import app.ui.callbacks.PlayOrScrollTipRunnable
import app.ui.callbacks.ShareOrSizeTipRunnable
import app.ui.callbacks.MarqueeTextUpdater
import app.ui.callbacks.MigrateOldDataCoroutine
import app.ui.callbacks.NewMainAdListener
import app.ui.callbacks.ResetFlagAction
import app.ui.callbacks.ScrollDirectionUpdater
import app.ui.callbacks.ScrollSettingsApplier
import app.ui.callbacks.TextSizeApplier
import app.rate.SharedState
import com.google.android.material.tabs.TabLayoutMediator
import common.IapConfig
import com.google.gson.internal.c_2
import display.LayoutUtils
import jaltelor.led.scroller.ledbanner.R
import jaltelor.led.scroller.ledbanner.view.GuideTipView
import jaltelor.led.scroller.ledbanner.view.colorpicker.ColorPickerView
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

/** The main screen: type the LED text, style it, watch the preview; play, share and the rest start from here. */
class NewMainActivity : BaseActivity() {

    /**
     * Bound lazily to the first child of the content frame.
     */
    val binding: EditorBinding by ActivityBindingProperty { EditorBinding.bind(it.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)) }
    val mainViewModel: MainViewModel by viewModels()

    /** A sheet or dialog of this screen is open. */
    var isSheetOpen = false
    var fontDialog: Dialog? = null
    /** The storage-permission explainer and the GIF share sheet, while open. */
    var confirmDialog: Dialog? = null
    var shareDialog: ShareMarqueeDialog? = null
    /**
     * Created on first use by SharedStateFactory; onCreate reads its permission helper.
     */
    val sharedStateLazy = lazy(SharedStateFactory)
    val soundGuide = SoundGuideOverlay()
    /**
     * Counts font-sheet taps through bumpClickCounter.
     */
    val clickCounter = MutableLiveData(0)
    /**
     * False while the scroll tutorial runs; onBackPressed ignores back then.
     */
    var backEnabled = true

    private lateinit var colorAdapter: ColorPaletteAdapter
    private lateinit var backgroundAdapter: BackgroundPaletteAdapter

    override fun getLayoutId() = R.layout.activity_new_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val permissionHelper = sharedStateLazy.value.permissionHelperLazy.value
        // The launcher must be registered in onCreate, before the activity starts. Its results go
        // to the permission helper through CallbackAdapter kind 1.
        permissionHelper.launcher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(), CallbackAdapter(permissionHelper, 1)::onActivityResult)
        initTextAndDirection()
        initSeekBars()
        // initPalettes runs before observeStyle, so the colour observers find colorAdapter and
        // backgroundAdapter already set.
        initPalettes()
        initButtons()
        observeStyle()
        soundGuide.visibility.observe(this, SoundGuideOverlay.ObserverWrapper(ShowGuideAction(soundGuide, this)))
        soundGuide.onVisibilityChanged = ClickOnTrueHandler(this)
        // the storage permission came: the share sheet saves again
        lifecycleScope.launch { SharedState.trigger.collect(PermissionGrantedCollector<Boolean>(this@NewMainActivity)) }
        // Migration finishes before restoreMarqueeConfigs runs, because both are in one coroutine.
        lifecycleScope.launch {
            MigrateOldDataCoroutine()()
            mainViewModel.restoreMarqueeConfigs(this@NewMainActivity)
        }
        // startScrollGuide also sets the static guideShown flag.
        if (AppContextProvider.firstLaunch || EncryptedSettings.alwaysShowScrollGuide) startScrollGuide()
        openRoute(intent)
        // the home card takes the placement's card layout
        CardAdsHome.callback = NewMainAdListener(this, false)
        CardAdsHome.prepareAd(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so the shared CardAdsHome callback stops holding this activity.
        CardAdsHome.callback = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A shortcut tapped while the screen is already open arrives here instead of in onCreate.
        openRoute(intent)
    }

    override fun onPause() {
        super.onPause()
        // Not before the stored style is back, or the defaults would overwrite it.
        if (mainViewModel.loaded.value == true) {
            // NonCancellable keeps the save running even when the lifecycle scope is cancelled as
            // the activity closes.
            lifecycleScope.launch(NonCancellable) { mainViewModel.saveMarqueeConfigs() }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (backEnabled) super.onBackPressed()
    }

    private fun initTextAndDirection() {
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // This check ends a loop: observeStyle's setText fires this watcher again, and an
                // equal value is not written back.
                if (mainViewModel.text.value.toString() != s.toString()) mainViewModel.text.value = s.toString()
            }
        })
        // The direction codes double as the buttons' tags (ScrollDirectionUpdater finds the active one by tag).
        listOf(binding.iconClose to 0, binding.iconPlay to 11, binding.iconSettings to 12).forEach { (button, code) ->
            button.tag = code
            // A tap writes the code, and ScrollDirectionUpdater then marks the matching button.
            button.setOnClickListener { mainViewModel.scrollDirection.value = code }
        }
    }

    private fun initSeekBars() {
        // Each bar's max is its enum's size minus one, so every progress value is a valid ordinal.
        // For example, 5 entries give a range of 0 to 4.
        binding.seekBarA.max = BlinkSettings.values().size - 1
        binding.seekBarB.max = TextSizeSettings.values().size - 1
        binding.seekBarC.max = ModeState.values().size - 1
        // Progress indexes the enum's values directly, so the enum order is the bar order.
        binding.seekBarA.setOnSeekBarChangeListener(SeekBarListener { mainViewModel.blink.value = BlinkSettings.values()[it] })
        binding.seekBarB.setOnSeekBarChangeListener(SeekBarListener { mainViewModel.textSize.value = TextSizeSettings.values()[it] })
        binding.seekBarC.setOnSeekBarChangeListener(SeekBarListener { mainViewModel.scrollSpeed.value = ModeState.values()[it] })
        // The bubbles follow the thumbs once the bars are laid out.
        binding.seekBarA.post(MusicOrBlinkTipRunnable(this, 1))
        binding.seekBarC.post(PlayOrScrollTipRunnable(this, 1))
        binding.seekBarB.post(ShareOrSizeTipRunnable(this, 2))
    }

    private fun initPalettes() {
        // Both adapters start with item 0 selected; the colour observers then keep the selection
        // in step.
        colorAdapter = ColorPaletteAdapter(0, ColorPaletteClickHandler(this))
        binding.viewPagerA.adapter = colorAdapter
        // The empty configure callback leaves the tabs without titles.
        TabLayoutMediator(binding.tabLayoutA, binding.viewPagerA) { _, _ -> }.attach()
        backgroundAdapter = BackgroundPaletteAdapter(0, BackgroundPaletteClickHandler(this))
        binding.viewPagerB.adapter = backgroundAdapter
        TabLayoutMediator(binding.tabLayoutB, binding.viewPagerB) { _, _ -> }.attach()
    }

    private fun initButtons() {
        binding.panelA.setOnClickListener { openFontPicker() }
        binding.iconMore.setOnClickListener {
            // The play screen gets the style as JSON and the song's summary. The summary extra is
            // null when no song is set.
            startActivity(Intent(this, PlayActivity::class.java)
                .putExtra(PlayActivity.EXTRA_STYLE, mainViewModel.buildConfig().toJson())
                .putExtra(PlayActivity.EXTRA_SONG, mainViewModel.song.value?.summary))
        }
        binding.iconSearch.setOnClickListener { openShare() }
        binding.panelD.setOnClickListener { openMusic() }
        binding.labelF.setOnClickListener(MainActivityClickListener(this, 0))
        // the purchase page the settings screen opens too
        binding.iconH.setOnClickListener {
            // IapConfig.variant picks which of the two purchase screens opens.
            if (IapConfig.variant() == c_2.g("", "")) NewIapActivity.launch(this, c_2.g("", ""))
            else IapActivity.launch(this, c_2.g("", ""))
        }
        // updateLiveWallpaper suspends, so it runs in the lifecycle scope.
        binding.iconI.setOnClickListener { lifecycleScope.launch { updateLiveWallpaper(this@NewMainActivity) } }
        binding.iconG.setOnClickListener { startActivity(Intent(this, SettingActivity::class.java)) }
    }

    private fun observeStyle() {
        mainViewModel.text.observe(this) {
            // setText runs only when the text differs, so echoing back what the user just typed
            // does not reset the cursor.
            if (binding.searchInput.text.toString() != it.toString()) binding.searchInput.setText(it)
        }
        mainViewModel.text.observe(this, MarqueeTextUpdater(this))
        mainViewModel.scrollDirection.observe(this, ScrollDirectionUpdater(this))
        // Each bar follows its value first, so the bubble is placed over the new thumb position.
        mainViewModel.blink.observe(this) { binding.seekBarA.progress = it.ordinal }
        mainViewModel.blink.observe(this, BlinkSettingsApplier(this))
        mainViewModel.textSize.observe(this) { binding.seekBarB.progress = it.ordinal }
        mainViewModel.textSize.observe(this, TextSizeApplier(this))
        mainViewModel.scrollSpeed.observe(this) { binding.seekBarC.progress = it.ordinal }
        mainViewModel.scrollSpeed.observe(this, ScrollSettingsApplier(this))
        mainViewModel.font.observe(this, FontApplier(this))
        mainViewModel.colors.observe(this) {
            binding.surfaceView.setTextColor(it.colors)
            // A colour that is no preset was picked with the custom swatch (index 0).
            val index = ColorPresets.alternateColorGroups.indexOf(it).coerceAtLeast(0)
            // The pager is refreshed only when the selection moves, not on every emission. For
            // example, an unknown colour makes indexOf return -1, which is coerced to 0.
            if (colorAdapter.selectedIndex != index) {
                colorAdapter.selectedIndex = index
                colorAdapter.notifyDataSetChanged()
            }
        }
        mainViewModel.backgroundColors.observe(this) {
            binding.surfaceView.setBackgroundColor(it.primaryColor)
            binding.surfaceView.setLedDotTint(it.secondaryColor)
            // A pair that is no preset also selects index 0.
            val index = ColorPresets.colorPairs.indexOf(it).coerceAtLeast(0)
            if (backgroundAdapter.selectedIndex != index) {
                backgroundAdapter.selectedIndex = index
                backgroundAdapter.notifyDataSetChanged()
            }
        }
        mainViewModel.song.observe(this) {
            binding.marqueeText.text = it?.title ?: getString(R.string.music_title)
            // labelF shows only while a song is set.
            binding.labelF.visibility = if (it == null) View.GONE else View.VISIBLE
        }
    }

    /** The font sheet, as ClickDispatcher's main-screen branch opens it. */
    private fun openFontPicker() {
        if (!isSheetOpen) {
            isSheetOpen = true
            binding.dividerA.visibility = View.VISIBLE
            // The sheet fills the screen below the preview. For example, a 2000 px screen, a 600
            // px preview and an 80 px status bar give 1320 px.
            val bannerOffset = LayoutUtils.computeOffset(this, binding.surfaceView.height)
            // Kept in fontDialog; HideDimAction is handed to the sheet.
            FontPickerDialog(this, bannerOffset, mainViewModel, HideDimAction(this)).also { fontDialog = it }.show()
        }
        // Runs even when a sheet is already open, so every tap is counted.
        bumpClickCounter()
    }

    /** The GIF share sheet with the current style. */
    private fun openShare() {
        // Returns when another sheet is open, so only one shows at a time.
        if (isSheetOpen) return
        isSheetOpen = true
        shareDialog = ShareMarqueeDialog(this, mainViewModel.buildConfig(), MainActivityClickListener(this, 1), DialogDismissListener(this, 0))
            .also { it.show() }
    }

    /** The music picker, or first the audio permission's explainer (its answer comes back with code 998). */
    private fun openMusic() {
        if (isSheetOpen) return
        isSheetOpen = true
        if (PermissionDispatcher.checkPermission(this, PermissionConfig.audioPermission)) {
            // The picker's close callback clears isSheetOpen itself.
            MusicPickDialog(this, mainViewModel) { isSheetOpen = false }.show()
        } else {
            SoundPermissionDialog(this, ResetFlagAction(this)).show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked. On a grant, openMusic is tried again; it returns at
        // once if a sheet is still marked open.
        if (requestCode == 998 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) openMusic()
    }

    /** The first-use tutorial: the hand animation, then the controls scroll down and back (AnimationEndListener). */
    private fun startScrollGuide() {
        // Static, so it stays set for the process after this activity is gone.
        guideShown = true
        backEnabled = false
        binding.dividerB.visibility = View.VISIBLE
        binding.tutorialAnimation.visibility = View.VISIBLE
        binding.tutorialAnimation.addAnimatorListener(AnimationEndListener(binding.tutorialAnimation, this))
        binding.tutorialAnimation.playAnimation()
    }

    /** The notification shortcuts (home, scroll, share, settings) hand their route in the intent. */
    private fun openRoute(intent: Intent?) {
        // Returns at once when there is no intent or no route extra. The first route does nothing.
        // The others post a tip runnable of kind 0, so the tip runs after the preview is laid out.
        when (intent?.getStringExtra(c_2.g("", "")) ?: return) {
            c_2.g("", "") -> {}
            c_2.g("", "") -> binding.surfaceView.post(PlayOrScrollTipRunnable(this, 0))
            c_2.g("", "") -> binding.surfaceView.post(ShareOrSizeTipRunnable(this, 0))
            c_2.g("", "") -> binding.surfaceView.post(MusicOrBlinkTipRunnable(this, 0))
        }
    }

    /** The time-limited purchase offer. */
    fun showCutoffDialog() {
        NewIapCutoffActivity.start(this, c_2.g("", ""))
    }

    fun bumpClickCounter() {
        // A null count counts as 0.
        clickCounter.value = (clickCounter.value ?: 0) + 1
    }

    /** A still of the LED preview as it draws now. */
    fun createBitmap(): Bitmap? {
        val view = binding.surfaceView
        // Before layout the size is zero, which createBitmap rejects, so null is returned.
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val params = view.getGifGenData()
        // The drawing order is background, then text, then the LED mask drawn with mLedPaint on
        // top.
        canvas.drawRect(0f, 0f, view.width.toFloat(), view.height.toFloat(), params.pBack)
        // The text metrics are recomputed for the current size before the text is drawn.
        view.updateTextMetrics()
        view.drawText(canvas)
        canvas.drawBitmap(CircleMaskRenderer.createCirclesBitmap(this, view.width, c_2.g("", ""), view.height), 0f, 0f, params.mLedPaint)
        return bitmap
    }

    /** Shows [text] in a seek bar's value bubble and places the bubble over the bar's thumb. */
    fun positionGuideTip(seekBar: SeekBar, label: AppCompatTextView, tip: GuideTipView, text: String) {
        label.text = text
        // The thumb's centre in parent coordinates is the bar's left plus its padding, minus
        // thumbOffset, plus the thumb's centre. For example, left 40, padding 16, offset 12 and
        // centre 50 give 94, and a 60 px wide tip is then placed at x 64.
        val thumbX = seekBar.left + seekBar.paddingLeft - seekBar.thumbOffset + seekBar.thumb.bounds.centerX()
        tip.x = thumbX - tip.width / 2f
        label.x = thumbX - label.width / 2f
    }

    private class SeekBarListener(private val onProgress: (Int) -> Unit) : SeekBar.OnSeekBarChangeListener {
        /**
         * This fires for changes made in code too, since fromUser is ignored. So observeStyle
         * setting the progress writes the value back into the view model. SeekBar does not report
         * unchanged progress, which ends that round.
         */
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = onProgress(progress)
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    companion object {
        /** The first-use tutorial is running. */
        var guideShown = false

        /** Opens the custom colour sheet, for the text colour or for the background. */
        @JvmStatic
        fun showPickerDialog(activity: NewMainActivity, isTextColour: Boolean) {
            // Sets isSheetOpen itself; the open-sheet guard the other openers use is not checked
            // here.
            activity.isSheetOpen = true
            activity.binding.dividerA.visibility = View.VISIBLE
            val handler = ColorChangeHandler(activity, isTextColour)
            val picker = ColorPickerView(activity, null)
            val padding = activity.resources.getDimensionPixelSize(R.dimen.dp_20)
            picker.setPadding(padding, padding, padding, padding)
            picker.setBackgroundColor(activity.getColor(R.color.sheet_background))
            // Live changes pass false; the dismiss listener passes true with the final colour.
            picker.onColorChanged = { handler(it, false) }
            BaseDialog(activity, R.style.HomeBottomSheetDialogStyle).apply {
                setContentView(picker)
                window?.setGravity(Gravity.BOTTOM)
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setOnDismissListener { handler(picker.getColor(false), true) }
                show()
            }
            // The !! operators require that colors or backgroundColors already hold a value when
            // the sheet opens.
            val current = if (isTextColour) activity.mainViewModel.colors.value!!.colors.first()
            else activity.mainViewModel.backgroundColors.value!!.primaryColor
            // Posted so the colour is set after the picker has been laid out.
            picker.post { picker.setColor(current) }
        }
    }
}
