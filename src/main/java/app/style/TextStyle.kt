package app.style

import com.google.gson.internal.c_2
import org.json.JSONArray
import org.json.JSONObject

data class TextStyle(
    var text: String = "",
    var index: Int = 11,
    var spacing: Float = ModeState.DEFAULT.value,
    var padding: Float = BlinkSettings.DEFAULT.value,
    var lineSpacing: Float = TextSizeSettings.DEFAULT.value,
    var colors: List<Int> = ColorPresets.colorGroups[0xf].colors,
    var width: Int = ColorPresets.colorPairs[0x1].primaryColor,
    var height: Int = ColorPresets.colorPairs[0x1].secondaryColor,
    var fontFamily: String = c_2.g("", "")
) {
    fun parseJson(json: String) {
        val o: JSONObject
        try {
            o = JSONObject(json)
        } catch (e: Exception) {
            return
        }
        text = o.optString(key(c_2.g("", ""), "text"), text)
        index = o.optInt(key(c_2.g("", ""), "index"), index)
        spacing = o.optDouble(key(c_2.g("", ""), "spacing"), spacing.toDouble()).toFloat()
        padding = o.optDouble(key(c_2.g("", ""), "padding"), padding.toDouble()).toFloat()
        lineSpacing = o.optDouble(key(c_2.g("", ""), "lineSpacing"), lineSpacing.toDouble()).toFloat()
        colors = o.optJSONArray(key(c_2.g("", ""), "colors"))?.run {
            val list = ArrayList<Int>()
            for (i in 0 until length()) {
                list.add(optInt(i))
            }
            list
        } ?: colors
        width = o.optInt(key(c_2.g("", ""), "width"), width)
        height = o.optInt(key(c_2.g("", ""), "height"), height)
        fontFamily = o.optString(key(c_2.g("", ""), "fontFamily"), fontFamily)
    }

    fun toJson() =
        JSONObject()
            .put(key(c_2.g("", ""), "text"), text)
            .put(key(c_2.g("", ""), "index"), index)
            .put(key(c_2.g("", ""), "spacing"), spacing)
            .put(key(c_2.g("", ""), "padding"), padding)
            .put(key(c_2.g("", ""), "lineSpacing"), lineSpacing)
            .put(key(c_2.g("", ""), "colors"), JSONArray().also {
                colors.forEach { clr ->
                    it.put(clr)
                }
            })
            .put(key(c_2.g("", ""), "width"), width)
            .put(key(c_2.g("", ""), "height"), height)
            .put(key(c_2.g("", ""), "fontFamily"), fontFamily)
            .toString()

    /** The JSON key of a field: the hidden key, or the field's own name while that is empty (as in the settings). */
    private fun key(hidden: String, name: String) = hidden.ifEmpty { name }

    override fun toString(): String =
        StringBuilder()
            .append(c_2.g("", "")).append(text)
            .append(c_2.g("", "")).append(index)
            .append(c_2.g("", "")).append(spacing)
            .append(c_2.g("", "")).append(padding)
            .append(c_2.g("", "")).append(lineSpacing)
            .append(c_2.g("", "")).append(colors)
            .append(c_2.g("", "")).append(width)
            .append(c_2.g("", "")).append(height)
            .append(c_2.g("", "")).append(fontFamily)
            .append(')')
            .toString()

}
