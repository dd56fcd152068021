/*
 * The intents that eSCL names, with a serializer that keeps intent text it does not recognise.
 */
package io.github.solrinia.esclkt

import kotlinx.serialization.KSerializer

enum class ScanIntent {
    Document,
    TextAndGraphic,
    Photo,
    Preview,
    Object,
    BusinessCard,
}

object ScanIntentDataSerializer : KSerializer<EnumOrRaw<ScanIntent>> by EnumOrRawSerializer(ScanIntent.values())
