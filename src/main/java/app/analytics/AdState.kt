package app.analytics

/** Whether a rewarded ad is to be shown before a feature's action, and the action that waits on its reward. */
object AdState {
    var shouldShowAd: Boolean = false
    /**
     * Taken and cleared by AdShowListener when the reward is earned.
     */
    var pendingAction: (() -> Unit)? = null
}
