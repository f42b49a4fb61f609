package app.binding

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import layouts.LayoutBinding

/** The views of activity_new_iap that the purchase screen works with. */
class NewIapBinding(
    val ivClose: AppCompatImageView,
    val btnStart: AppCompatTextView,
    val descriptionBelow: AppCompatTextView,
    val lifetimeSubtitle: AppCompatTextView,
    val mostPopularTag: AppCompatTextView,
    val tvRestore: AppCompatTextView,
    val weekSubtitle: AppCompatTextView,
    val tvWeekTitle: AppCompatTextView,
    val clLifetime: ConstraintLayout,
    val clWeek: ConstraintLayout,
) : LayoutBinding
