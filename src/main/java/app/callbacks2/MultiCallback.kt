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

class MultiCallback(val pService: Any?, val gestureNode: Any?)

: ActivityResultCallback<Any?>, NativeAd.OnNativeAdLoadedListener{


    override fun onActivityResult(result: Any?) {
        val task = pService as (BaseActivity)
        val gestureNode = gestureNode as (Function1<File, Unit>)

        val uri = result as (Uri?)
        var stream: InputStream? = null
        var path: String? = null
        if (uri != null) {
            val contentResolver = task.contentResolver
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
                        val suffix = if (task.contentResolver.getType(uri) == "image/gif") ".gif" else ".jpg"
                        stream = task.contentResolver.openInputStream(uri)
                        val file = FeedbackProvider.Files.saveToFile(task, stream, suffix)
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
                        path = FeedbackProvider.Files.getFilePath(task, uri)
                    } catch (e: Throwable) {
                    }
                }
            }
        }
        if (path != null) {
            gestureNode(File(path))
        }
    }

     override fun onNativeAdLoaded(nativeAd: NativeAd) {
        c_2.g("", "")
        AdsConfigurator.logMessage((pService as (Context)), (gestureNode as (NativeAdBase)).getAdType() + c_2.g("", ""))
        gestureNode.loading = (false)
        gestureNode.nativeAd = (nativeAd)
        if ((gestureNode.listener != null)) {
            (gestureNode.listener!!)
                .onAdLoaded((pService as (Context)))
        }
        nativeAd.setOnPaidEventListener { adValue ->
            val responseInfo = nativeAd.responseInfo
            gestureNode.reportPaidEvent(pService as Context, adValue, gestureNode.getAdUnitId(pService as Context), responseInfo?.mediationAdapterClassName ?: "", responseInfo?.responseId ?: "")
        }
    }

}
