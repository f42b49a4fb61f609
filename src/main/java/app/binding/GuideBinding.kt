package app.binding

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import layouts.LayoutBinding

/** The views of activity_new_iap_guide that the onboarding purchase screen works with. */
class GuideBinding(
    val closeButton: AppCompatImageView,
    val startButton: AppCompatTextView,
    val description: AppCompatTextView,
    val priceText: AppCompatTextView,
    val restoreButton: AppCompatTextView,
) : LayoutBinding
