package app.guide

/** Scroll direction of the LED text (its ordinal is what the renderers keep). */
enum class ScrollDirection { NONE, LEFT, RIGHT }
