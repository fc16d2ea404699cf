/*
 * Converts CheckoutPage to and from a kotlinx.serialization format as fifteen named, optional,
 * nullable elements. The descriptor fixes each element's name and index, and childSerializers,
 * deserialize and serialize all address elements by those same indices, so their order must agree
 * across all four. Decoding fills fifteen local nulls, either in one fixed pass or key by key,
 * then builds CheckoutPage positionally. Encoding writes only non-null fields unless the format
 * asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * A single shared instance whose only state is the descriptor, so one object serves every
 * CheckoutPage.
 */
object CheckoutPageSerializer : GeneratedSerializer<CheckoutPage> {
    /**
     * Indices follow the order of the addElement calls, 0 for delay_after_coupon_ms through 14 for
     * updated_at; moving or inserting a line shifts every later index used below. Every element is
     * optional, so input may leave out any key.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("CheckoutPage", this, 15).also {
            it.addElement("delay_after_coupon_ms", isOptional = true)
            it.addElement("delay_between_coupon_ms", isOptional = true)
            it.addElement("inserted_at", isOptional = true)
            it.addElement("path", isOptional = true)
            it.addElement("provider_ref", isOptional = true)
            it.addElement("reload_on_apply", isOptional = true)
            it.addElement("reload_on_remove", isOptional = true)
            it.addElement("root_domain", isOptional = true)
            it.addElement("selector_coupon_apply_button", isOptional = true)
            it.addElement("selector_coupon_error", isOptional = true)
            it.addElement("selector_coupon_input", isOptional = true)
            it.addElement("selector_coupon_remove_button", isOptional = true)
            it.addElement("selector_coupon_success", isOptional = true)
            it.addElement("selector_order_total_element", isOptional = true)
            it.addElement("updated_at", isOptional = true)
        }

    /**
     * Entry i must be the serializer for descriptor element i: two nullable Ints, three nullable
     * Strings, two nullable Booleans at 5 and 6, then eight nullable Strings. It must match the
     * serializers that deserialize and serialize use per index.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            IntSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
        )
    }

    /**
     * Every local starts as null, so a key absent from the input stays null in the result; the
     * decoder decides between a fixed in-order pass and a key-driven loop.
     */
    override fun deserialize(decoder: Decoder): CheckoutPage {

        var delayAfterCouponMs: Int? = null
        var delayBetweenCouponMs: Int? = null
        var insertedAt: String? = null
        var path: String? = null
        var providerRef: String? = null
        var reloadOnApply: Boolean? = null
        var reloadOnRemove: Boolean? = null
        var rootDomain: String? = null
        var selectorCouponApplyButton: String? = null
        var selectorCouponError: String? = null
        var selectorCouponInput: String? = null
        var selectorCouponRemoveButton: String? = null
        var selectorCouponSuccess: String? = null
        var selectorOrderTotalElement: String? = null
        var updatedAt: String? = null

        // Bit mask of the elements that were present in the input
        var seenElements = 0

        // Opens the object; both branches below lead to endStructure with this same descriptor.
        val compositeDecoder = decoder.beginStructure(descriptor)

        // True only when the decoder promises all fifteen elements in index order, so each is read
        // once with no index lookup.
        if (compositeDecoder.decodeSequentially()) {
            // The last argument is the value so far, passed as the previous value a decoder may
            // merge into; here it is still null.
            delayAfterCouponMs = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, IntSerializer, delayAfterCouponMs)
            delayBetweenCouponMs = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, IntSerializer, delayBetweenCouponMs)
            insertedAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, insertedAt)
            path = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer, path)
            providerRef = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer, providerRef)
            reloadOnApply = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, BooleanSerializer, reloadOnApply)
            reloadOnRemove = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, BooleanSerializer, reloadOnRemove)
            rootDomain = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, StringSerializer, rootDomain)
            selectorCouponApplyButton = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, StringSerializer, selectorCouponApplyButton)
            selectorCouponError = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, StringSerializer, selectorCouponError)
            selectorCouponInput = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, StringSerializer, selectorCouponInput)
            selectorCouponRemoveButton = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, StringSerializer, selectorCouponRemoveButton)
            selectorCouponSuccess = compositeDecoder.decodeNullableSerializableElement(descriptor, 12, StringSerializer, selectorCouponSuccess)
            selectorOrderTotalElement = compositeDecoder.decodeNullableSerializableElement(descriptor, 13, StringSerializer, selectorOrderTotalElement)
            updatedAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 14, StringSerializer, updatedAt)
            // 32767 is 0x7FFF, the fifteen low bits all set, one per element, because this pass
            // reads every element.
            seenElements = 32767
        } else {
            // Runs until the decoder reports DECODE_DONE, taking keys in whatever order the input
            // holds them.
            loop@ while (true) {

                // Each index names one descriptor element. For input holding only path and then
                // root_domain, the loop sees 3, then 7, then DECODE_DONE, leaving seenElements at
                // 0x8 or 0x80, which is 0x88. Any index outside 0 to 14 throws
                // UnknownFieldException.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {

                    CompositeDecoder.DECODE_DONE ->
                        break@loop

                    0 -> {
                        // A repeated key is decoded again and its later value replaces the earlier
                        // one.
                        delayAfterCouponMs = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, IntSerializer, delayAfterCouponMs)
                        // Bit i marks element i, so index 0 sets 0x1.
                        seenElements = seenElements or 0x1
                    }

                    1 -> {
                        delayBetweenCouponMs = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, IntSerializer, delayBetweenCouponMs)
                        seenElements = seenElements or 0x2
                    }

                    2 -> {
                        insertedAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, insertedAt)
                        seenElements = seenElements or 0x4
                    }

                    3 -> {
                        path = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer, path)
                        seenElements = seenElements or 0x8
                    }

                    4 -> {
                        providerRef = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer, providerRef)
                        seenElements = seenElements or 0x10
                    }

                    5 -> {
                        reloadOnApply = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, BooleanSerializer, reloadOnApply)
                        seenElements = seenElements or 0x20
                    }

                    6 -> {
                        reloadOnRemove = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, BooleanSerializer, reloadOnRemove)
                        seenElements = seenElements or 0x40
                    }

                    7 -> {
                        rootDomain = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, StringSerializer, rootDomain)
                        seenElements = seenElements or 0x80
                    }

                    8 -> {
                        selectorCouponApplyButton = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, StringSerializer, selectorCouponApplyButton)
                        seenElements = seenElements or 0x100
                    }

                    9 -> {
                        selectorCouponError = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, StringSerializer, selectorCouponError)
                        seenElements = seenElements or 0x200
                    }

                    10 -> {
                        selectorCouponInput = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, StringSerializer, selectorCouponInput)
                        seenElements = seenElements or 0x400
                    }

                    11 -> {
                        selectorCouponRemoveButton = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, StringSerializer, selectorCouponRemoveButton)
                        seenElements = seenElements or 0x800
                    }

                    12 -> {
                        selectorCouponSuccess = compositeDecoder.decodeNullableSerializableElement(descriptor, 12, StringSerializer, selectorCouponSuccess)
                        seenElements = seenElements or 0x1000
                    }

                    13 -> {
                        selectorOrderTotalElement = compositeDecoder.decodeNullableSerializableElement(descriptor, 13, StringSerializer, selectorOrderTotalElement)
                        seenElements = seenElements or 0x2000
                    }

                    14 -> {
                        updatedAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 14, StringSerializer, updatedAt)
                        // Index 14 holds the highest bit, 0x4000; all fifteen bits together give
                        // the 32767 of the in-order pass.
                        seenElements = seenElements or 0x4000
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Runs after either branch so the decoder can finish the object before the value is built.
        compositeDecoder.endStructure(descriptor)

        // The fields go in element-index order. Swapping any two same-typed arguments would
        // compile but misassign values.
        return CheckoutPage(
            delayAfterCouponMs,
            delayBetweenCouponMs,
            insertedAt,
            path,
            providerRef,
            reloadOnApply,
            reloadOnRemove,
            rootDomain,
            selectorCouponApplyButton,
            selectorCouponError,
            selectorCouponInput,
            selectorCouponRemoveButton,
            selectorCouponSuccess,
            selectorOrderTotalElement,
            updatedAt
        )
    }

    /**
     * Writes elements in index order, skipping a null field unless shouldEncodeElementDefault is
     * true for its index, as with Json when encodeDefaults is on. With defaults off, a value whose
     * only non-null field is path encodes just that one element.
     */
    override fun serialize(encoder: Encoder, value: CheckoutPage) {

        // Each encode call below must use the index the descriptor gave that name.
        val compositeEncoder = encoder.beginStructure(descriptor)

        with(compositeEncoder) {

            // The null check is the default test here: a non-null field is always written, a null
            // one only when the format wants defaults written.
            if (shouldEncodeElementDefault(descriptor, 0) || value.delayAfterCouponMs != null) {
                encodeNullableSerializableElement(descriptor, 0, IntSerializer, value.delayAfterCouponMs)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.delayBetweenCouponMs != null) {
                encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.delayBetweenCouponMs)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.insertedAt != null) {
                encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.insertedAt)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.path != null) {
                encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.path)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.providerRef != null) {
                encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.providerRef)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.reloadOnApply != null) {
                // Index 5 uses BooleanSerializer, matching entry 5 of childSerializers and the
                // decoder for reload_on_apply.
                encodeNullableSerializableElement(descriptor, 5, BooleanSerializer, value.reloadOnApply)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.reloadOnRemove != null) {
                encodeNullableSerializableElement(descriptor, 6, BooleanSerializer, value.reloadOnRemove)
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.rootDomain != null) {
                encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.rootDomain)
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.selectorCouponApplyButton != null) {
                encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.selectorCouponApplyButton)
            }
            if (shouldEncodeElementDefault(descriptor, 9) || value.selectorCouponError != null) {
                encodeNullableSerializableElement(descriptor, 9, StringSerializer, value.selectorCouponError)
            }
            if (shouldEncodeElementDefault(descriptor, 10) || value.selectorCouponInput != null) {
                encodeNullableSerializableElement(descriptor, 10, StringSerializer, value.selectorCouponInput)
            }
            if (shouldEncodeElementDefault(descriptor, 11) || value.selectorCouponRemoveButton != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    11,
                    StringSerializer,
                    value.selectorCouponRemoveButton
                )
            }
            if (shouldEncodeElementDefault(descriptor, 12) || value.selectorCouponSuccess != null) {
                encodeNullableSerializableElement(descriptor, 12, StringSerializer, value.selectorCouponSuccess)
            }
            if (shouldEncodeElementDefault(descriptor, 13) || value.selectorOrderTotalElement != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    13,
                    StringSerializer,
                    value.selectorOrderTotalElement
                )
            }
            if (shouldEncodeElementDefault(descriptor, 14) || value.updatedAt != null) {
                encodeNullableSerializableElement(descriptor, 14, StringSerializer, value.updatedAt)
            }
            // Closes the object on the same compositeEncoder after all fifteen checks, however
            // many elements were written.
            endStructure(descriptor)
        }
    }
}
