/*
 * Timber tree that writes every log call as one dash-separated line to the given writer: an ISO
 * local timestamp, the numeric priority, the tag, the message and the throwable. It flushes after
 * each line, and a failed write only prints its stack trace.
 */
package io.github.solrinia.scanbridge.logs

import java.io.BufferedWriter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import timber.log.Timber

class FileLogger(val output: BufferedWriter) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val time = DateTimeFormatter.ISO_DATE_TIME.format(LocalDateTime.now())

        try {
            // A null tag or throwable is written as the text null through string templating.
            output.write("$time - $priority - $tag - $message - $t\n")
            output.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
