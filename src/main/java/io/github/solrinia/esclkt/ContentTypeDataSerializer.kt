/*
 * Serializes EnumOrRaw<ContentType> by delegating every call to an EnumOrRawSerializer built over
 * ContentType's constants.
 */
package io.github.solrinia.esclkt

import kotlinx.serialization.KSerializer

@PublishedApi
internal object ContentTypeDataSerializer : KSerializer<EnumOrRaw<ContentType>> by EnumOrRawSerializer(ContentType.values())
