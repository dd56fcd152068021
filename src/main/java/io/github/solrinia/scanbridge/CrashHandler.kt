/*
 * Saves an uncaught exception's stack trace to a fixed file and the log, then passes the same text
 * to a fresh activity task before killing the process.
 */
package io.github.solrinia.scanbridge

import android.content.Context
import android.content.Intent
import android.os.Process
import java.io.File
import timber.log.Timber

private const val TAG = "CrashHandler"

fun crashFile(context: Context): File = File(context.filesDir, "crash.txt")

/**
 * Writes the crash to [crashFile], shows it in [CrashActivity] and ends the process.
 */
class CrashHandler(private val context: Context) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        val text = throwable.stackTraceToString()
        Timber.tag(TAG).e(throwable, "Uncaught exception in ${thread.name}")
        // Each crash overwrites the previous file; a failed write is swallowed so the launch and
        // kill still run.
        runCatching { crashFile(context).writeText(text) }
        // NEW_TASK is needed when starting from a non-activity context, and CLEAR_TASK drops the
        // crashed task's activities.
        context.startActivity(
            Intent(context, CrashActivity::class.java)
                .putExtra("error", text)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
        )
        Process.killProcess(Process.myPid())
    }
}
