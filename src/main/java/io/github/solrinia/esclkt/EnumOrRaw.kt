package io.github.solrinia.esclkt

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A value of one of the enums the eSCL specification lists, or the raw text a scanner sent when it
 * names none of them, so an unknown value is kept instead of failing the whole document.
 */
sealed class EnumOrRaw<T : Enum<T>> {
    data class Known<T : Enum<T>>(val value: T) : EnumOrRaw<T>()

    data class Raw<T : Enum<T>>(val raw: String) : EnumOrRaw<T>()

    fun asString(): String = when (this) {
        is Known -> value.name
        is Raw -> raw
    }
}

/**
 * Reads and writes the value as its text; text that names none of [values] becomes [EnumOrRaw.Raw].
 */
class EnumOrRawSerializer<T : Enum<T>>(private val values: Array<T>) : KSerializer<EnumOrRaw<T>> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("io.github.solrinia.esclkt.EnumOrRaw<${values.first().declaringJavaClass.simpleName}>", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: EnumOrRaw<T>) = encoder.encodeString(value.asString())

    override fun deserialize(decoder: Decoder): EnumOrRaw<T> {
        val text = decoder.decodeString().trim()
        return values.firstOrNull { it.name == text }?.let { EnumOrRaw.Known(it) } ?: EnumOrRaw.Raw(text)
    }
}
