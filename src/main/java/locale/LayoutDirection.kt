package locale

import android.app.Activity
import android.view.View
import app.locale.ConnectionTypeProvider

/** Lays the activity's window out right-to-left when the app's language is written that way. */
fun Activity.checkLayoutDirection() {
    // Set in both directions, so moving back to a left-to-right language undoes an earlier RTL.
    window.decorView.layoutDirection =
        if (ConnectionTypeProvider.isRtlLocale(this)) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
}
