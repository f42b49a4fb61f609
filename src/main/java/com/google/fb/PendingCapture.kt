package com.google.fb

import java.io.File

/** The feedback module's pending camera picture: the file a capture writes to, added when the capture succeeds. */
object PendingCapture {
    /**
     * Null while no capture is pending. It holds one file at a time.
     */
    @JvmField
    var file: File? = null
}
