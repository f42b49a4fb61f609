package jaltelor.led.scroller.ledbanner.activities

import app.analytics2.AnalyticsLogger
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import androidx.activity.AppUtils2
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.R
import jaltelor.led.scroller.ledbanner.view.CommonAppBar
import jaltelor.led.scroller.ledbanner.view.StatusBarView
import app.binding.WebViewBinding

class PolicyBindingFactory : Function1<ComponentActivity, WebViewBinding> {
    override fun invoke(activity: ComponentActivity): WebViewBinding {
        val root = AnalyticsLogger.getContentRootView(activity)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.ad_consent_webview
        val webView: WebView? = AppUtils2.findViewByIdRecursive(R.id.ad_consent_webview, root) as WebView?
        if (webView != null) {
            id = R.id.commonAppBar
            val commonAppBar: CommonAppBar? = AppUtils2.findViewByIdRecursive(R.id.commonAppBar, root) as CommonAppBar?
            if (commonAppBar != null) {
                id = R.id.progress_bar
                val progressBar: ProgressBar? = AppUtils2.findViewByIdRecursive(R.id.progress_bar, root) as ProgressBar?
                if (progressBar != null) {
                    val rootLayout: LinearLayout = root as LinearLayout
                    id = R.id.statusView
                    val statusView: StatusBarView? = AppUtils2.findViewByIdRecursive(R.id.statusView, root) as StatusBarView?
                    if (statusView != null) {
                        return WebViewBinding(webView, commonAppBar)
                    }
                }
            }
        }
        val name: String = root.getResources().getResourceName(id)

        throw NullPointerException(
            c_2.g("", "") + name

        )

    }
}
