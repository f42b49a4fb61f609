package splash

/** The splash screen as the splash ad drives it; [instance] is the live splash screen, if any. */
interface SplashAdCallback {
    fun proceedToNext()

    fun showAdWhenReady()

    fun resetState()

    fun shouldShowGuide(): Boolean

    companion object {
        /**
         * Static: clear it when that splash screen ends, or the object stays referenced.
         */
        var instance: SplashAdCallback? = null
    }
}
