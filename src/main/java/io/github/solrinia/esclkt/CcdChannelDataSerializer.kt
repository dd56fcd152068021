/*
 * Serializes EnumOrRaw<CcdChannel> by delegating every KSerializer member to an
 * EnumOrRawSerializer built over CcdChannel.values().
 */
package io.github.solrinia.esclkt

import kotlinx.serialization.KSerializer

object CcdChannelDataSerializer : KSerializer<EnumOrRaw<CcdChannel>> by EnumOrRawSerializer(CcdChannel.values())
