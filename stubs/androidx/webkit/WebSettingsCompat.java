/*
 * Stand-in for androidx.webkit's WebSettingsCompat (androidx.webkit is not served by the package registry).
 * Hands force-dark to the platform WebView's own setting, which exists from API 29.
 */
package androidx.webkit;

import android.os.Build;
import android.webkit.WebSettings;

public class WebSettingsCompat {
    public static final int FORCE_DARK_ON = 2;

    @SuppressWarnings("deprecation")
    public static void setForceDark(WebSettings settings, int forceDarkMode) {
        // Below API 29 nothing happens; androidx.webkit throws UnsupportedOperationException when
        // force-dark is unsupported.
        if (Build.VERSION.SDK_INT >= 29) {
            settings.setForceDark(forceDarkMode);
        }
    }
}
