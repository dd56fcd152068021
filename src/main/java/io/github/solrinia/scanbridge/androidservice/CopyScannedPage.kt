/*
 * Writes the image bytes of a fetched scanner page to a new file at the given path.
 */
package io.github.solrinia.scanbridge.androidservice

import io.github.solrinia.esclkt.ESCLRequestClient
import java.io.ByteArrayInputStream
import java.nio.file.Files
import java.nio.file.Path

/**
 * Only a Success result works here; any other result makes the cast throw.
 */
fun copyScannedPage(
    nextPage: ESCLRequestClient.ScannerNextPageResult,
    filePath: Path,
) = Files.copy(
    ByteArrayInputStream((nextPage as ESCLRequestClient.ScannerNextPageResult.Success).page.data),
    filePath,
)
