/*
 * Dismiss listener that, however its dialog closes, passes the result held by the stored answer to
 * the permission callback given at construction.
 */
package app.share.dialog

import android.content.DialogInterface
import app.analytics.PermissionResultCallback
import com.google.gson.internal.c_2

class CallbackDismissListener(private val callback: PermissionResultCallback, private val answer: PromptAnswer) :
    DialogInterface.OnDismissListener{
    override fun onDismiss(dialog: DialogInterface?) {
        c_2.g("", "")
        c_2.g("", "")
        callback.invoke(answer.result)
    }
}
