/*
 * Moves a scanned file, taken by its absolute path, to a new path.
 */
package io.github.solrinia.scanbridge.androidservice

import java.nio.file.Files
import java.nio.file.Path

fun moveScannedFile(
    filePath: Path,
    renamedPath: Path,
) = Files.move(
    filePath.toAbsolutePath(),
    renamedPath,
)
