package app.language

import java.util.Locale

/**
 * The language registry: every language the app knows ([languageConfigs]), the ones this build offers, in the
 * order of assets/app_languages.properties ([languages], filled at start by BaseApplication), and the locale in use.
 */
object PreferenceKeys {
    @JvmField val ENGLISH = LanguageConfig("en", "English", Locale("en"))
    @JvmField val MALAY = LanguageConfig("ms", "Bahasa Melayu", Locale("ms"))
    @JvmField val INDONESIAN = LanguageConfig("id", "Bahasa Indonesia", Locale("id"))
    @JvmField val PORTUGUESE = LanguageConfig("pt", "Português", Locale("pt"))
    @JvmField val SPANISH = LanguageConfig("es", "Español", Locale("es"))
    @JvmField val ARABIC = LanguageConfig("ar", "العربية", Locale("ar"))
    @JvmField val VIETNAMESE = LanguageConfig("vi", "Tiếng Việt", Locale("vi"))
    @JvmField val THAI = LanguageConfig("th", "ไทย", Locale("th"))
    @JvmField val JAPANESE = LanguageConfig("ja", "日本語", Locale("ja"))
    @JvmField val KOREAN = LanguageConfig("ko", "한국어", Locale("ko"))
    @JvmField val GERMAN = LanguageConfig("de", "Deutsch", Locale("de"))
    @JvmField val FRENCH = LanguageConfig("fr", "Français", Locale("fr"))
    @JvmField val ITALIAN = LanguageConfig("it", "Italiano", Locale("it"))
    @JvmField val DUTCH = LanguageConfig("nl", "Nederlands", Locale("nl"))
    @JvmField val FILIPINO = LanguageConfig("fil", "Filipino", Locale("fil"))
    /**
     * The two Chinese entries use the Locale constants, which carry the region (TW, CN); every
     * other entry is language-only.
     */
    @JvmField val CHINESE_TRADITIONAL = LanguageConfig("zh-TW", "繁體中文", Locale.TRADITIONAL_CHINESE)
    @JvmField val CHINESE_SIMPLIFIED = LanguageConfig("zh-CN", "简体中文", Locale.SIMPLIFIED_CHINESE)

    /**
     * Every language known here, in declaration order; the list offered to users is languages.
     */
    val languageConfigs: List<LanguageConfig> = listOf(
        ENGLISH, MALAY, INDONESIAN, PORTUGUESE, SPANISH, ARABIC, VIETNAMESE, THAI, JAPANESE, KOREAN, GERMAN,
        FRENCH, ITALIAN, DUTCH, FILIPINO, CHINESE_TRADITIONAL, CHINESE_SIMPLIFIED
    )

    /**
     * Empty until filled at start. It is a plain mutable list, so a reader sees only what has been
     * added by then.
     */
    val languages = ArrayList<LanguageConfig>()

    val defaultLanguage: LanguageConfig = ENGLISH

    /** The locale the app shows; the system's until a saved choice is applied. */
    var locale: Locale = Locale.getDefault()
    /**
     * Delegates to locale: reading or writing either one changes the same value.
     */
    var currentLocale: Locale by this::locale
}
