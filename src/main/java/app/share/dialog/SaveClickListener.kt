package app.share.dialog

import android.Manifest
import android.os.Build
import android.view.View
import app.dispatch.PermissionDispatcher

/** Saves the GIF to the gallery; below Android 10 without the storage permission, asks for it first. */
internal class SaveClickListener(val dialog: ShareMarqueeDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        // Only below Android 10 does saving need WRITE_EXTERNAL_STORAGE; from Android 10 on, the
        // permission check is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            !PermissionDispatcher.checkPermission(dialog.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            dialog.storagePermissionClickListener.onClick(view)
        } else {
            dialog.binding.ledMarqueeView.updateTextMetrics()
            dialog.captureAndSave()
        }
    }
}
