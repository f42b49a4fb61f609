package app.errors

import xc.ThrowableHelper

internal open class AndroidThrowableHelper : ThrowableHelper() {

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (SdkVersion.sdkInt == null || SdkVersion.sdkInt >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    private object SdkVersion {

        // only positive SDK levels are accepted
        val sdkInt: Int? = getAndroidVersion()?.takeIf { it > 0 }

        private fun getAndroidVersion(): Int? {
            try {
                val buildClass = Class.forName("android.os.Build\$VERSION")
                val field = buildClass.getField("SDK_INT")
                val result = field.get(null)
                if (result is Int) {
                    return result
                } else {
                    return null
                }
            } catch (ex: Throwable) {
                return null
            }
        }
    }
}
