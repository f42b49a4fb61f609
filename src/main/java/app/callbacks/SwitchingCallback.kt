package app.callbacks

import android.content.Context
import android.util.Log

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import java.io.File
import java.io.IOException
import java.io.StringWriter
import java.util.ArrayList

import analytics.AnalyticsProxy
import breadcrumbs.BreadcrumbHandler
import breadcrumbs.BreadcrumbSource
import breadcrumbs.DisabledBreadcrumbSource
import channel.MessageChannel
import channel.Reply
import hostapi.HostApi
import mapping.Mapper
import pathprovider.PathProviderMessages
import pathprovider.PathProviderPlugin
import pathutils.PathUtils
import pigeon.PigeonResults
import scheduling.WorkInitializer
import sessions.SessionEvents
import sync.SyncGuard
import transport.Transformer

/**
 * Adapter implementing several callback interfaces on behalf of [target].
 * Where one callback has more than one behaviour, [kind] selects it.
 */
class SwitchingCallback(
    val target: Any,
    val kind: Int,
) : Mapper, SyncGuard.CriticalSection, BreadcrumbSource, Continuation<Any?, Any?>, Transformer<Any?, Any?>, MessageChannel.MessageHandler<Any?> {
    override fun registerHandler(handler: BreadcrumbHandler) {
        val proxy = target as AnalyticsProxy
        synchronized(proxy) {
            // Handlers registered while the source is disabled are remembered for later
            if (proxy.breadcrumbSource is DisabledBreadcrumbSource) {
                proxy.pendingHandlers.add(handler)
            }
            proxy.breadcrumbSource.registerHandler(handler)
        }
    }

    override fun apply(task: Any?): Any? {
        when (kind) {
            else -> {
                val encoder = SessionEvents.SESSION_EVENT_ENCODER
                val writer = StringWriter()
                try {
                    encoder.encode(task, writer)
                } catch (e: IOException) {
                    // Writing to a StringWriter does not fail; the exception is ignored
                }
                val s = writer.toString()
                Log.d("EventGDTLogger", "Session Event: " + s)
                return s.toByteArray(Charsets.UTF_8)
            }
        }
    }

    override fun execute(): Any? {
        val initializer = target as WorkInitializer
        for (context in initializer.eventStore.loadActiveContexts()) {
            initializer.scheduler.schedule(context, 1)
        }
        return null
    }

    override fun onMessage(message: Any?, reply: Reply<Any?>) {
        when (kind) {
            7 -> {
                val observer = target as HostApi
                com.google.gson.internal.c_2.g("", "")
                val jArgs = message as List<*>
                val transactionId = jArgs[0] as String
                val eventName = jArgs[1] as String
                val wrapped: List<Any?> = try {
                    observer.handleValues(transactionId, eventName)
                    PigeonResults.wrapResult(null)
                } catch (e: Throwable) {
                    PigeonResults.wrapError(e)
                }
                reply.reply(wrapped)
            }

            else -> {
                val lifecycle = target as PathProviderMessages.PathProviderApi
                var data: ArrayList<Any?> = ArrayList()
                try {
                    val context = (lifecycle as PathProviderPlugin).context
                    val baseDir: File? = context.getDir("flutter", Context.MODE_PRIVATE)
                    val flutterDir = baseDir ?: File(PathUtils.getDataDirectory(context), "app_flutter")
                    data.add(0, flutterDir.path)
                } catch (e: Throwable) {
                    data = PathProviderMessages.wrapError(e)
                }
                reply.reply(data)
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val target1 = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            target1.trySetResult(task.result)
        } else {
            val throwable = task.exception
            if (throwable != null) {
                target1.trySetException(throwable)
            }
        }
        return null
    }
}
