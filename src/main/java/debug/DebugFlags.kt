package debug

/** The app's debug switch: debug logging and the ads' test settings; off in this build. */
object DebugFlags {
    @JvmField
    var enabled = false
}
