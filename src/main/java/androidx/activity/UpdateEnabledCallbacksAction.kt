package androidx.activity

/**
 * Calls [OnBackPressedDispatcher.updateEnabledCallbacks] on the given dispatcher.
 */
class UpdateEnabledCallbacksAction(
    private val dispatcher: OnBackPressedDispatcher
) : () -> Unit {
    override fun invoke() {
        dispatcher.updateEnabledCallbacks()
    }
}
