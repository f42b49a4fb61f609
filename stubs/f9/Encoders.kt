// Stand-in for Firebase's object-encoder interfaces (firebase-encoders), under the shortened names the copied
// session encoders (encoders/*) use: d_2 = ObjectEncoder, c_2 = FieldDescriptor, e = ObjectEncoderContext.
package f9

import java.io.IOException

interface d_2 {
    @Throws(IOException::class)
    fun a(source: Any?, target: Any?)
}

class c_2(val name: String) {
    companion object {
        @JvmStatic
        fun a(name: String) = c_2(name)
    }
}

interface e {
    fun e(field: c_2, value: Any?): e

    fun a(field: c_2, value: Double): e
}
