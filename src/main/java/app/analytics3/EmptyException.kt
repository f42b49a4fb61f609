/*
 * Throwable with no cause whose message is always null.
 */
package app.analytics3

class EmptyException() : Throwable() {

    override val message: String? get() {
        return null
    }
}
