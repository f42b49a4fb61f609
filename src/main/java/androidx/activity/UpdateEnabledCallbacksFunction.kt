package androidx.activity

/**
 * Calls [OnBackPressedDispatcher.updateEnabledCallbacks] on the given dispatcher.
 */
class UpdateEnabledCallbacksFunction(
    private val dispatcher: OnBackPressedDispatcher
) : () -> Unit {
    override fun invoke() {
        dispatcher.updateEnabledCallbacks()
    }
}
