/*
 * Decodes an image file into a Compose ImageBitmap, or returns null when BitmapFactory cannot
 * decode it.
 */
package io.github.solrinia.scanbridge.androidservice

import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import java.nio.file.Path

fun decodeImageBitmap(filePath: Path): ImageBitmap? = BitmapFactory.decodeFile(filePath.toString())?.asImageBitmap()
