package app.style

import com.google.gson.internal.c_2

data class LabelInfo(
    var title: String = "",
    var subtitle: String = "",
    var summary: String = ""
) {
    override fun toString(): String =
        StringBuilder()
            .append(c_2.g("", "")).append(title)
            .append(c_2.g("", "")).append(subtitle)
            .append(c_2.g("", "")).append(summary)
            .append(')')
            .toString()
}
