package androidx.activity

import androidx.lifecycle.LifecycleOwner

/**
 * The owner of an [OnBackPressedDispatcher].
 */
interface OnBackPressedOwner : LifecycleOwner {
    val onBackPressedDispatcher: OnBackPressedDispatcher
}
