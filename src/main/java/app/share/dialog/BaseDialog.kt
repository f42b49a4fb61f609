package app.share.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/** The app's plain dialog; the theme places it (centred, or at the bottom for the sheets). */
open class BaseDialog(context: Context, themeResId: Int) : AppCompatDialog(context, themeResId)
