package guard

import android.app.Activity
import android.content.Context
import security.SignatureCheck

/**
 * The screens' guard (the language screen, the rating prompt): the installed package must carry a signing
 * certificate, as [SignatureCheck] reads it from the PackageManager; when none can be read the app's process ends.
 */
object ActivityGuard {
    fun check(activity: Activity) = verify(activity)

    fun verify(context: Context) {
        try {
            // The returned signature is not used; only whether the call throws matters.
            SignatureCheck.getSignature(context)
        } catch (e: Exception) {
            // Any exception, not just a missing certificate, leads to fail().
            SignatureCheck.fail()
        }
    }
}
