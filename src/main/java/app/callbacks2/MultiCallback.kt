package app.callbacks2

import ads.banner.NativeAdBase
import app.ads2.AdsConfigurator
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.fb.FeedbackProvider
import com.google.gson.internal.c_2
import java.io.File
import java.io.InputStream
import app.ui.callbacks.BaseActivity

class MultiCallback(val context: Any?, val target: Any?) : ActivityResultCallback<Any?>, NativeAd.OnNativeAdLoadedListener {

    override fun onActivityResult(result: Any?) {
        val activity = context as BaseActivity
        val onFile = target as (File) -> Unit

        val uri = result as Uri?
        var stream: InputStream? = null
        var path: String? = null
        if (uri != null) {
            val contentResolver = activity.contentResolver
            val type = contentResolver.getType(uri)
            val isVideo = if (type != null) {
                type.startsWith("video/")
            } else {
                val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                if (extension != null) {
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)?.startsWith("video/") ?: false
                } else {
                    false
                }
            }
            if (!isVideo) {
                if (uri.authority != null) {
                    try {
                        val suffix = if (activity.contentResolver.getType(uri) == "image/gif") ".gif" else ".jpg"
                        stream = activity.contentResolver.openInputStream(uri)
                        val file = FeedbackProvider.Files.saveToFile(activity, stream, suffix)
                        if (file != null) {
                            path = file.path
                        }
                    } catch (e: Exception) {
                        // the path is resolved directly below instead
                    } finally {
                        try {
                            stream?.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                if (path.isNullOrEmpty()) {
                    try {
                        path = FeedbackProvider.Files.getFilePath(activity, uri)
                    } catch (e: Throwable) {
                    }
                }
            }
        }
        if (path != null) {
            onFile(File(path))
        }
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        c_2.g("", "")
        AdsConfigurator.logMessage(context as Context, (target as NativeAdBase).getAdType() + c_2.g("", ""))
        target.loading = false
        target.nativeAd = nativeAd
        if (target.listener != null) {
            target.listener!!
                .onAdLoaded(context)
        }
        nativeAd.setOnPaidEventListener { adValue ->
            val responseInfo = nativeAd.responseInfo
            target.reportPaidEvent(context, adValue, target.getAdUnitId(context), responseInfo?.mediationAdapterClassName ?: "", responseInfo?.responseId ?: "")
        }
    }
}
