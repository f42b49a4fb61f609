/*
 * Keeps a WebView and an app bar. The constructor takes the web view first and the app bar second,
 * the opposite of their declaration order.
 */
package app.binding;

import android.webkit.WebView;

import layouts.LayoutBinding;
import jaltelor.led.scroller.ledbanner.view.CommonAppBar;

public final class WebViewBinding implements LayoutBinding {
    public final CommonAppBar appBar;
    public final WebView webView;

    public WebViewBinding(WebView webView, CommonAppBar appBar) {
        this.webView = webView;
        this.appBar = appBar;
    }
}
