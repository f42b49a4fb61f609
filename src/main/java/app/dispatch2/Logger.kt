package app.dispatch2

import android.util.Log

/** The app's breadcrumb log: the base activity and fragment note their lifecycle steps here. */
class Logger private constructor() {
	fun log(msg: String) {
		Log.i("Logger", msg)
	}

	companion object {
		/**
		 * The one instance, created when the companion is first loaded.
		 */
		private val instance = Logger()

		@JvmStatic
		fun getInstance(): Logger = instance
	}
}
