// Stand-in for the stdlib's internal PlatformImplementations, as far as the copied AndroidThrowableHelper uses it.
package xc

open class ThrowableHelper {
    open fun addSuppressed(cause: Throwable, exception: Throwable) = cause.addSuppressed(exception)
}
