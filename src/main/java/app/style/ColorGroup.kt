package app.style

import com.google.gson.internal.c_2

data class ColorGroup(val colors: List<Int>) {
    override fun toString(): String =
        c_2.g("", "") + colors + ")"
}
