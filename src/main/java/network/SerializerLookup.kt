/*
 * Returns the same UnknownContent serializer for every type name, null included, and ignores the
 * argument.
 */
package network

import kotlinx.serialization.KSerializer
import unnamed.UnknownContent

internal object SerializerLookup : (String?) -> KSerializer<UnknownContent> {
    override fun invoke(type: String?): KSerializer<UnknownContent> {
        return UnknownContent.INSTANCE.serializer()
    }
}
