package app.style

/** The style as older versions stored it (read once by Gson, then migrated to TextStyle). */
class LegacyScrollConfig(
    private val text: String? = null,
    private val index: Int = 11,
    private val spacing: Float = ModeState.DEFAULT.value,
    private val padding: Float = BlinkSettings.DEFAULT.value,
    private val scale: Float = TextSizeSettings.DEFAULT.value,
    private val color: Int = ColorPresets.colorGroups[15].colors[0],
    private val width: Int = ColorPresets.colorPairs[1].primaryColor,
    private val height: Int = ColorPresets.colorPairs[1].secondaryColor
) {
    /**
     * Gson fills the private fields by their names, so renaming a field stops old data from being
     * read.
     */
    fun text() = text
    fun index() = index
    fun spacing() = spacing
    fun padding() = padding
    fun scale() = scale
    fun color() = color
    fun width() = width
    fun height() = height
}
