/*
 * Supplies one Int on request through getValue.
 */
package app.util

interface IntProvider {
    fun getValue(): Int
}
