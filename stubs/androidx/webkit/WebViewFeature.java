/*
 * Stand-in for androidx.webkit's WebViewFeature (androidx.webkit is not served by the package registry).
 * There is no WebView provider on this host, so a feature is supported only where the platform itself has it.
 */
package androidx.webkit;

import android.os.Build;

public class WebViewFeature {
    public static final String FORCE_DARK = "FORCE_DARK";

    public static boolean isFeatureSupported(String feature) {
        if (FORCE_DARK.equals(feature)) {
            return Build.VERSION.SDK_INT >= 29;
        }
        throw new RuntimeException("Unknown feature " + feature);
    }
}
