package app.style

/**
 * Scroll speed steps of the speed seek bar. [value] (also [speedFactor], [factor]) is in view widths per
 * second. The values are stored in the saved style and matched back by equality, so they must not change.
 */
enum class ModeState(val value: Float) {
    /**
     * At DEFAULT, text crosses one view width in about 3.3 s (1 / 0.3).
     */
    SLOWEST(0.1f), SLOW(0.2f), DEFAULT(0.3f), FAST(0.45f), FASTER(0.65f), FASTEST(0.9f);

    val speedFactor get() = value
    val factor get() = value
    /** The value bubble's text: the step, from 1. */
    val tip get() = (ordinal + 1).toString()
    val progress get() = tip
}
