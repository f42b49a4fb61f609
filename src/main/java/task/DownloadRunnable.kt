package task

import android.content.Context
import ltd.lippu.common.core.service.DownloadService

/** The download service's work off the main thread: fetch what its lists name, then let the service stop. */
class DownloadRunnable(private val service: DownloadService, private val context: Context) : Runnable {
    override fun run() {
        DownloadService.downloadMissing(service, context)
        DownloadService.updateLocalPaths(service, context)
        DownloadService.updateNestedLocalPaths(service, context)
        // Sent only after all three calls return; an exception in any of them skips it.
        service.handler.sendEmptyMessage(0)
    }
}
