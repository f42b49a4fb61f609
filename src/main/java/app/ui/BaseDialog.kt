package app.ui

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The app's bottom sheet (the rate prompt); [getBehavior] is the sheet's behaviour. */
open class BaseDialog(context: Context) : BottomSheetDialog(context)
