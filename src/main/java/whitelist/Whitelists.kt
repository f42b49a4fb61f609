package whitelist

/** The store packages and app signatures that purchases are accepted from (the launcher adds the billing ones). */
object Whitelists {
    /**
     * Both lists start empty and are filled at run time, so a check made before that matches
     * nothing.
     */
    val packageNameList = mutableListOf<String>()
    val appSignWhitelist = mutableListOf<String>()
}
