package config

/** A listener the update check keeps for its configuration; nothing in the app sets one. */
interface ConfigReader
