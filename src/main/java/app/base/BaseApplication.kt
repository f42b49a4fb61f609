/*
 * Application base class whose setup runs only in the process whose /proc cmdline name equals a
 * fixed package-style name; other processes of the app skip it. In that process, onCreate stores
 * the application in AppContextProvider, registers an ActivityTracker, fills
 * PreferenceKeys.languages from an assets properties file and applies the saved language and
 * PreferenceKeys.locale. getResources pushes PreferenceKeys.locale into every Resources it
 * returns. onConfigurationChanged adopts the system locale only when AppUtils.applySavedLanguage
 * returns -1.
 */
package app.base

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import androidx.activity.AppUtils
import app.activity.ActivityTracker
import app.context.AppContextProvider
import app.language.LanguageConfig
import app.language.PreferenceKeys
import app.language.PreferenceStore
import com.google.gson.internal.c_2
import java.io.BufferedReader
import java.io.FileReader
import java.util.Properties

abstract class BaseApplication : Application() {
	
	/**
	 * Subclass hook that isMainProcess calls first, so it runs on every onCreate and
	 * onConfigurationChanged, in every process.
	 */
	abstract fun onPrepare()
	
	/**
	 * 校验当前进程是否为主进程
	 */
	private fun isMainProcess(): Boolean {
		onPrepare()
		
		// 去除首尾所有 <= ' ' 的字符
		fun trimControlChars(text: CharSequence): CharSequence {
			var len = text.length - 1
			var st = 0
			var startFound = false
			
			// Moves st forward past leading chars <= ' ' until one is kept, then moves len back
			// past trailing ones. For "  abc" followed by two NUL chars (length 7), st ends at 2
			// and len at 4, giving "abc"; input made only of such chars ends with st > len and
			// yields an empty sequence.
			while (st <= len) {
				val match = text[if (!startFound) st else len].code <= ' '.code
				if (!startFound) {
					if (!match) {
						startFound = true
					} else {
						st++
					}
				} else {
					if (!match) break
					len--
				}
			}
			return text.subSequence(startIndex = st, endIndex = len + 1)
		}
		
		fun getProcessName(pid: Int): String {
			try {
				// cmdline arguments are NUL-separated, so trailing NULs are trimmed before
				// comparing. Any failure, including a null readLine rejected by the non-null
				// parameter, is printed and yields an empty string, which makes isMainProcess
				// return false.
				val reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
				val name = trimControlChars(reader.readLine()).toString()
				reader.close()
				return name
			} catch (ex: Exception) {
				ex.printStackTrace()
			}
			return ""
		}
		
		val pid = android.os.Process.myPid()
		return "jaltelor.led.scroller.ledbanner" == getProcessName(pid)
	}
	
	override fun onCreate() {
		super.onCreate()
		if (!isMainProcess()) {
			return
		}
		c_2.g("", "")
		AppContextProvider.application = this
		registerActivityLifecycleCallbacks(ActivityTracker())
		PreferenceKeys.defaultLanguage
		
		//load language config from property and get default language
		fun defaultLanguage(ctx: Context): LanguageConfig {
			
			// The properties file is parsed only while PreferenceKeys.languages is empty.
			if (PreferenceKeys.languages.isEmpty()) {
				// A missing file, an unreadable stream or an absent languages key all end as an
				// empty string and so in the RuntimeException below.
				val rawPropText = Properties().let { prop ->
					try {
						prop.load(ctx.assets.open("app_languages.properties"))
						prop.getProperty("languages")
					} catch (e: Exception) {
						e.printStackTrace()
						null
					} ?: ""
				}
				if (rawPropText.isEmpty()) {
					throw RuntimeException("Please create \"app_languages.properties\" file in Assets")
				} else {
					PreferenceKeys.languages.clear()
					// Example: "en, fr," splits to ["en", " fr", ""], dropLastWhile removes only
					// the trailing empty entry and trim gives ["en", "fr"]. Each code must match a
					// languageConfigs entry or an exception is thrown; a middle empty entry, as in
					// "en,,fr", is kept and must match too.
					PreferenceKeys.languages.addAll(
						rawPropText.split(",".toRegex())
							.dropLastWhile { it.isEmpty() }
							.map { it.trim() }
							.map { code ->
								PreferenceKeys.languageConfigs.find { it.code == code } ?: throw RuntimeException("language $code config error, please check your config file.")
							})
				}
			}
			return PreferenceKeys.defaultLanguage
		}
		
		defaultLanguage(AppContextProvider.appContext)
		AppUtils.applySavedLanguage(this)
		try {
			// resources here goes through the getResources override, which has already applied
			// PreferenceKeys.locale; errors are printed and ignored.
			val config = resources.configuration
			config.setLocale(PreferenceKeys.locale)
			applicationContext.createConfigurationContext(config)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
	
	override fun getResources(): Resources {
		val resources = super.getResources()
		PreferenceStore.applyLocale(resources, PreferenceKeys.locale)
		return resources
	}
	
	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		if (!isMainProcess()) {
			return
		}
		var locale = newConfig.locale
		// From API 24 the first entry of the locale list is used; older versions use the single
		// locale field.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			locale = newConfig.locales[0]
		}
		// Only a -1 result lets the new system locale replace PreferenceKeys.locale; any other
		// result leaves it unchanged.
		if (AppUtils.applySavedLanguage(this) == -1) {
			PreferenceKeys.locale = locale
			try {
				val config = resources.configuration
				config.setLocale(PreferenceKeys.locale)
				applicationContext.createConfigurationContext(config)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}
}
