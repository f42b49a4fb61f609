/*
 * A () -> Unit callback whose invoke does nothing.
 */
package app.ui.callbacks

class EmptyAction : () -> Unit {
    override fun invoke() {}
}
