package config

/**
 * The app's remote configuration. The service that delivers its values is not part of this build, so a lookup
 * gives the caller's fallback. (Only the member that the compiled code calls is here so far.)
 */
object Config {
    fun getString(key: String, default: String): String = default
}
