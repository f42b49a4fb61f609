package app.share.dialog

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import androidx.activity.AppUtils
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.analytics.InstrumentationUtil
import app.binding.DialogShareGifBinding
import app.gif.Android10GallerySaver
import app.gif.GifGenHelper
import app.gif.GifParams
import app.gif.LegacyGallerySaver
import app.log.logToFeedback
import app.style.FontType
import app.style.TextStyle
import app.ui.callbacks.DialogDismissListener
import app.ui.callbacks.MainActivityClickListener
import app.util.fileNameOfUri
import com.google.gson.internal.c_2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import jaltelor.led.scroller.ledbanner.R
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity

/**
分享 GIF 对话框
 */
class ShareMarqueeDialog(
    val activity: NewMainActivity,
    style: TextStyle,
    storagePermissionClickListener: MainActivityClickListener,
    dismissListener: DialogDismissListener
) : BaseDialog(activity, R.style.ShareBottomSheetDialogStyle) {
    val storagePermissionClickListener: View.OnClickListener = storagePermissionClickListener

    // 定义分别属于 Save 和 Share 的动画消息标识
    val saveDotsMsg = 1
    val saveFailedMsg = 2
    val shareDotsMsg = 3
    val dismissMsg = 4
    var dotCount = 0
    var sourceUri: Uri? = null
    var savedUri: Uri? = null
    var saveJob: Job? = null

    val handler by lazy {
        ShareHandler(this)
    }
    val binding: DialogShareGifBinding

    init {
        val binding = DialogShareGifBinding.inflate(LayoutInflater.from(activity))
        this.binding = binding
        setOnDismissListener(dismissListener)
        setOnShowListener(ShowListener(this))
        setContentView(binding.root)
        binding.ledMarqueeView.setMarqueeContent(style.text)
        binding.ledMarqueeView.setScrollSpeedFactor(style.scrollSpeed)
        binding.ledMarqueeView.setBlinkSpeedFactor(style.blink)
        binding.ledMarqueeView.setTextSizeFactor(style.textSize)
        binding.ledMarqueeView.setTextFont(FontType.valueOf(style.fontFamily))
        binding.ledMarqueeView.setTextColor(style.colors)
        binding.ledMarqueeView.setBackgroundColor(style.backgroundColor)
        binding.ledMarqueeView.setLedDotTint(style.ledDotTint)
        binding.ledMarqueeView.setDirection(style.direction)

        AppUtils.setThrottledClickListener(binding.saveButton, SaveClickListener(this))
        AppUtils.setThrottledClickListener(binding.path, PathClickListener(this))
        AppUtils.setThrottledClickListener(binding.shareButton, ShareClickListener(this))
        AppUtils.setThrottledClickListener(binding.close, CloseClickListener(this))
        AppUtils.setThrottledClickListener(binding.vDialogBg, BgClickListener(this))
    }

    /**
     *  Save 按钮点击第一时间开始，更新转圈和点点点点动画
     * start: Boolean 是否重新开始前缀
     */
    fun animateSaveDots(start: Boolean) {
        if (start) {
            dotCount = 0
            binding.saveButton.isEnabled = false  // 禁用大容器点击
            binding.saveButtonProgress.isVisible = true
            binding.saveButtonText.alpha = 0.5f
            binding.saveButtonText.setText(R.string.share_saving)
            binding.saveButtonDots.isVisible = true
        }
        val builder = StringBuilder()
        for (i in 0..(dotCount % 3)) {
            builder.append(c_2.g("", ""))
        }
        binding.saveButtonDots.text = builder
        dotCount++
        // 发送延迟消息，调用自己实现动画递归
        handler.sendEmptyMessageDelayed(saveDotsMsg, 500L)
    }

    /**
     * Share 按钮点击第一时间开始，更新点点点点动画
     * start: Boolean 是否重新开始前缀
     */
    fun animateShareDots(start: Boolean) {
        if (start) {
            dotCount = 0
            binding.shareButton.isEnabled = false  // 禁用大容器点击
            binding.shareButtonText.alpha = 0.5f
            binding.shareButtonDots.isVisible = true
        }
        val builder = StringBuilder()
        for (i in 0..(dotCount % 3)) {
            builder.append(c_2.g("", ""))
        }
        binding.shareButtonDots.text = builder
        dotCount++
        handler.sendEmptyMessageDelayed(shareDotsMsg, 500L)
    }

    fun captureAndSave() {
        if (savedUri != null) return
        animateSaveDots(true)
        if (sourceUri != null) {
            saveJob = activity.lifecycleScope.launch {
                val sourceFile = sourceUri?.let {
                    val cacheDir = activity.cacheDir
                    activity.fileNameOfUri(it)?.let { fileName ->
                        File(cacheDir, fileName)
                    }
                }
                (c_2.g("", "") + sourceFile?.exists()).logToFeedback()
                if (sourceFile == null || !sourceFile.exists()) {
                    InstrumentationUtil.logActivityEvent(
                        activity,
                        c_2.g("", ""),
                        c_2.g("", "")
                    )
                    handler.sendEmptyMessage(saveFailedMsg)
                } else {
                    savedUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        withContext(Dispatchers.IO) {
                            Android10GallerySaver(this, activity, sourceFile).save()
                        }
                    } else {
                        withContext(Dispatchers.IO) {
                            LegacyGallerySaver(this, activity, sourceFile).save()
                        }
                    }
                    if (savedUri == null) handler.sendEmptyMessage(saveFailedMsg) else showSaveSuccess()
                }
                saveJob = null  // 协程体内执行完毕后，必须立即置空
            }
        } else {
            val gifGenData = binding.ledMarqueeView.getGifGenData().let {
                if (it.text.length > 63) {
                    TextLimitDialog(activity, c_2.g("", "")).show()
                    val newText = it.text.substring(0, 63)
                    val newTextWidth = it.paint.measureText(newText)
                    GifParams.copyWith(it, newText, newTextWidth)
                } else {
                    it
                }
            }

            // 放入生命周期协程域管理，并赋值给 saveJob
            saveJob = activity.lifecycleScope.launch {
                savedUri = GifGenHelper.genGif(activity, gifGenData, true)
                if (savedUri == null) {
                    InstrumentationUtil.logActivityEvent(
                        activity,
                        c_2.g("", ""),
                        c_2.g("", "")
                    )
                    handler.sendEmptyMessage(saveFailedMsg)
                } else {
                    showSaveSuccess()
                }
                saveJob = null  // 协程体内执行完毕后，必须立即置空
            }
        }
    }

    fun shareImage(uri: Uri) {
        val shareIntent = Intent(c_2.g("", ""))
        shareIntent.putExtra(c_2.g("", ""), uri)
        shareIntent.type = c_2.g("", "")
        shareIntent.putExtra(
            c_2.g("", ""),
            activity.getString(
                R.string.share_message,
                activity.getString(R.string.app_name),
                c_2.g("", "")
            )
        )
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        val chooserIntent = Intent.createChooser(shareIntent, activity.getString(R.string.share))
        val resInfoList = activity.packageManager.queryIntentActivities(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (resolveInfo in resInfoList) {
            try {
                activity.grantUriPermission(
                    resolveInfo.activityInfo.packageName,
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                );
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
        if (resInfoList.isEmpty()) {
            c_2.g("", "").logToFeedback()
        }
        try {
            activity.startActivity(chooserIntent)
            InstrumentationUtil.logFirstTimeEvent(activity, c_2.g("", ""), null)
            InstrumentationUtil.logActivityEvent(activity, c_2.g("", ""), null)
        } catch (e: Exception) {
            (c_2.g("", "") + e.message).logToFeedback()
            InstrumentationUtil.logActivityEvent(
                activity,
                c_2.g("", ""),
                c_2.g("", "") + e.message
            )
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        // 取消异步任务
        saveJob?.cancel()
        saveJob = null
        // 清除 Handler 中的所有消息
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * 将 savedUri 对应的本地结果文件路径，显示在 UI path TextView 中
         */
        fun ShareMarqueeDialog.showSaveSuccess() {
            handler.removeMessages(saveDotsMsg) // 移除 Save 自己的动画队列
            binding.run {
                saveButtonProgress.isVisible = false
                saveButtonDots.isVisible = false
                path.apply {
                    isVisible = true
                    val savedPath = savedUri?.let {
                        val targetFileName = activity.fileNameOfUri(it)
                        if (targetFileName.isNullOrEmpty()) {
                            it.path ?: ""
                        } else {
                            val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            if (!picturesDir.exists()) {
                                picturesDir.mkdirs()
                            }
                            File(picturesDir, targetFileName).path
                        }
                    }
                    text = savedPath
                    paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                }
                saveButtonText.apply {
                    setText(R.string.share_saved)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_save_success, 0, 0, 0)
                }
            }
        }
    }
}
