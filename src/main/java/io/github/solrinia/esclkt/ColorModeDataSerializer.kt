/*
 * Serializes EnumOrRaw<ColorMode> by delegating every call to an EnumOrRawSerializer built over
 * ColorMode's constants.
 */
package io.github.solrinia.esclkt

import kotlinx.serialization.KSerializer

@PublishedApi
internal object ColorModeDataSerializer : KSerializer<EnumOrRaw<ColorMode>> by EnumOrRawSerializer(ColorMode.values())
