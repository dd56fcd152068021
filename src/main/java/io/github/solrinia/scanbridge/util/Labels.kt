/*
 * Maps scanner colour modes and input sources to localized labels. A colour mode the enum does not
 * know arrives as a raw value and is shown as received, untranslated.
 */
package io.github.solrinia.scanbridge.util

import android.content.Context
import io.github.solrinia.esclkt.ColorMode
import io.github.solrinia.esclkt.EnumOrRaw
import io.github.solrinia.esclkt.InputSource
import io.github.solrinia.scanbridge.R

/**
 * The inner when has no else branch, so adding a ColorMode constant does not compile until it gets
 * a string here.
 */
fun EnumOrRaw<ColorMode>.localizedString(context: Context): String = when (this) {
    is EnumOrRaw.Raw -> raw
    is EnumOrRaw.Known -> context.getString(
        when (value) {
            ColorMode.BlackAndWhite1 -> R.string.color_mode_black_and_white
            ColorMode.Grayscale8 -> R.string.color_mode_grayscale_8
            ColorMode.Grayscale16 -> R.string.color_mode_grayscale_16
            ColorMode.RGB24 -> R.string.color_mode_rgb_24
            ColorMode.RGB48 -> R.string.color_mode_rgb_48
            ColorMode.AutoColorDetection -> R.string.color_mode_auto
        },
    )
}

/**
 * This when is exhaustive too, so a new InputSource needs a string before the code compiles.
 */
fun InputSource.toReadableString(context: Context): String = context.getString(
    when (this) {
        InputSource.Platen -> R.string.input_source_platen
        InputSource.Feeder -> R.string.input_source_feeder
        InputSource.Camera -> R.string.input_source_camera
    },
)
