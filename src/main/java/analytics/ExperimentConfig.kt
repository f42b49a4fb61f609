package analytics

import com.google.gson.internal.c_2
import config.Config

/** The purchase-screen experiment: the variant this install gets, as the remote configuration gives it. */
object ExperimentConfig {
    /**
     * Read on every call; nothing here caches the variant.
     */
    fun variant(): String = Config.getString(c_2.g("", ""), c_2.g("", ""))
}
