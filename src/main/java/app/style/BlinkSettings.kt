package app.style

/**
 * Blink steps of the blink seek bar. [value] (also [speedFactor]) is the time in seconds the text stays
 * shown or hidden; DEFAULT (0) means no blink. [factor] is a whole on/off cycle in seconds. The values are stored in
 * the saved style and matched back by equality, so they must not change.
 */
enum class BlinkSettings(val value: Float) {
    /**
     * The order sets the ordinal and so the tip; DEFAULT must stay first to show 0.
     */
    DEFAULT(0f), SLOW(1f), MEDIUM(0.6f), FAST(0.35f), FASTER(0.2f);

    val speedFactor get() = value
    /**
     * A cycle is on plus off: SLOW gives 2 s and FAST gives 0.7 s.
     */
    val factor get() = value * 2
    /** The value bubble's text: the step, 0 for no blink. */
    val tip get() = ordinal.toString()
    val progress get() = tip
}
