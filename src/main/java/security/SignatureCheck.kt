package security

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import java.util.Random

/**
 * The signing-certificate check of the screens (the launcher's guard.SignatureGuard and verifier.SignatureVerifier
 * too): [getSignature] gives the installed package's signing certificate as hex text, as the PackageManager reports
 * it; a screen compares part of it with what it expects and calls [fail] when they differ.
 */
object SignatureCheck {
    val random = Random()

    fun getSignature(context: Context): String {
        val pm = context.packageManager
        // From API 28 signers come from signingInfo; older systems only offer the deprecated
        // signatures field.
        val signatures = if (Build.VERSION.SDK_INT >= 28) {
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo!!.apkContentsSigners
        } else {
            @Suppress("DEPRECATION")
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
        }
        // Only the first certificate is used. A null or empty result throws here.
        return signatures!![0].toCharsString()
    }

    /** Ends the app's process. */
    fun fail() {
        // Ends the process at once; no lifecycle callbacks run.
        Process.killProcess(Process.myPid())
    }
}
