package app.analytics

/** The LED surface's cached secure-setting flag (read once per process). */
object AppInfo {
    /**
     * Null means not yet read; after that, the stored value is reused.
     */
    var cachedSecureSetting: Boolean? = null
}
