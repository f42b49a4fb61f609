package app.style

import com.google.gson.internal.c_2
import org.json.JSONArray
import org.json.JSONObject

data class TextStyle(
    var text: String = "",
    var direction: Int = 11,
    var scrollSpeed: Float = ModeState.DEFAULT.value,
    var blink: Float = BlinkSettings.DEFAULT.value,
    var textSize: Float = TextSizeSettings.DEFAULT.value,
    var colors: List<Int> = ColorPresets.colorGroups[0xf].colors,
    var backgroundColor: Int = ColorPresets.colorPairs[0x1].primaryColor,
    var ledDotTint: Int = ColorPresets.colorPairs[0x1].secondaryColor,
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
        direction = o.optInt(key(c_2.g("", ""), "index"), direction)
        scrollSpeed = o.optDouble(key(c_2.g("", ""), "spacing"), scrollSpeed.toDouble()).toFloat()
        blink = o.optDouble(key(c_2.g("", ""), "padding"), blink.toDouble()).toFloat()
        textSize = o.optDouble(key(c_2.g("", ""), "lineSpacing"), textSize.toDouble()).toFloat()
        colors = o.optJSONArray(key(c_2.g("", ""), "colors"))?.run {
            val list = ArrayList<Int>()
            for (i in 0 until length()) {
                list.add(optInt(i))
            }
            list
        } ?: colors
        backgroundColor = o.optInt(key(c_2.g("", ""), "width"), backgroundColor)
        ledDotTint = o.optInt(key(c_2.g("", ""), "height"), ledDotTint)
        fontFamily = o.optString(key(c_2.g("", ""), "fontFamily"), fontFamily)
    }

    fun toJson() =
        JSONObject()
            .put(key(c_2.g("", ""), "text"), text)
            .put(key(c_2.g("", ""), "index"), direction)
            .put(key(c_2.g("", ""), "spacing"), scrollSpeed)
            .put(key(c_2.g("", ""), "padding"), blink)
            .put(key(c_2.g("", ""), "lineSpacing"), textSize)
            .put(key(c_2.g("", ""), "colors"), JSONArray().also {
                colors.forEach { clr ->
                    it.put(clr)
                }
            })
            .put(key(c_2.g("", ""), "width"), backgroundColor)
            .put(key(c_2.g("", ""), "height"), ledDotTint)
            .put(key(c_2.g("", ""), "fontFamily"), fontFamily)
            .toString()

    /** The JSON key of a field: the hidden key, or while that is empty the name the field is stored under. */
    private fun key(hidden: String, name: String) = hidden.ifEmpty { name }

    override fun toString(): String =
        StringBuilder()
            .append(c_2.g("", "")).append(text)
            .append(c_2.g("", "")).append(direction)
            .append(c_2.g("", "")).append(scrollSpeed)
            .append(c_2.g("", "")).append(blink)
            .append(c_2.g("", "")).append(textSize)
            .append(c_2.g("", "")).append(colors)
            .append(c_2.g("", "")).append(backgroundColor)
            .append(c_2.g("", "")).append(ledDotTint)
            .append(c_2.g("", "")).append(fontFamily)
            .append(')')
            .toString()

}
