package com.google.fb

import java.io.File

/** The feedback module's pending camera picture: the file a capture writes to, added when the capture succeeds. */
object a_2 {
    @JvmField
    var a: File? = null
}
