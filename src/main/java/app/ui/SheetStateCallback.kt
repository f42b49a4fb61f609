/*
 * Keeps the rate dialog's bottom sheet expanded: as soon as a drag starts, the callback sets the
 * state back to expanded instead of letting the drag move it.
 */
package app.ui

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateCallback(val dialog: RateDialog) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (BottomSheetBehavior.STATE_DRAGGING == newState) {
            dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }
}
