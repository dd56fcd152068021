/*
 * Serializes EnumOrRaw<AdfOption> by delegating every KSerializer member to an EnumOrRawSerializer
 * built over AdfOption.values().
 */
package io.github.solrinia.esclkt

import kotlinx.serialization.KSerializer

object AdfOptionDataSerializer : KSerializer<EnumOrRaw<AdfOption>> by EnumOrRawSerializer(AdfOption.values())
