package app.style

/**
 * A background colour pair of the background palette: [primaryColor] fills the LED strip, [secondaryColor] tints its
 * LED dots. A [primaryColor] of 1 (its [type]) marks the custom-colour swatch.
 */
data class PurchaseEvent(val primaryColor: Int, val secondaryColor: Int) {
    /**
     * An alias of primaryColor; a pair whose fill is 1 is the custom swatch.
     */
    val type get() = primaryColor
}
