package model

import app.language.LanguageConfig

/** A row of the language list: a language and its index in the list of languages the app offers. */
class LanguageItem(@JvmField val index: Int, @JvmField val language: LanguageConfig)
