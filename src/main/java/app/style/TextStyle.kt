package app.style

import com.google.gson.internal.c_2
import org.json.JSONArray
import org.json.JSONObject

data class TextStyle(
    var text: String = "",
    var index: Int = 11,
    var spacing: Float = SpacingSettings.DEFAULT.value,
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
        text = o.optString(c_2.g("", ""), text)
        index = o.optInt(c_2.g("", ""), index)
        spacing = o.optDouble(c_2.g("", ""), spacing.toDouble()).toFloat()
        padding = o.optDouble(c_2.g("", ""), padding.toDouble()).toFloat()
        lineSpacing = o.optDouble(c_2.g("", ""), lineSpacing.toDouble()).toFloat()
        colors = o.optJSONArray(c_2.g("", ""))?.run {
            val list = ArrayList<Int>()
            for (i in 0 until length()) {
                list.add(optInt(i))
            }
            list
        } ?: colors
        width = o.optInt(c_2.g("", ""), width)
        height = o.optInt(c_2.g("", ""), height)
        fontFamily = o.optString(c_2.g("", ""), fontFamily)
    }

    fun toJson() =
        JSONObject()
            .put(c_2.g("", ""), text)
            .put(c_2.g("", ""), index)
            .put(c_2.g("", ""), spacing)
            .put(c_2.g("", ""), padding)
            .put(c_2.g("", ""), lineSpacing)
            .put(c_2.g("", ""), JSONArray().also {
                colors.forEach { clr ->
                    it.put(clr)
                }
            })
            .put(c_2.g("", ""), width)
            .put(c_2.g("", ""), height)
            .put(c_2.g("", ""), fontFamily)
            .toString()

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
