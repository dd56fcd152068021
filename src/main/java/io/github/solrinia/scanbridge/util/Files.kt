package io.github.solrinia.scanbridge.util

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Writes [files] into [zipFile], each entry named by [nameOf], in the given order.
 */
fun zipFiles(files: List<File>, zipFile: File, nameOf: (File) -> String) {
    ZipOutputStream(zipFile.outputStream().buffered()).use { zip ->
        for (file in files) {
            zip.putNextEntry(ZipEntry(nameOf(file)))
            file.inputStream().use { it.copyTo(zip) }
            zip.closeEntry()
        }
    }
}
