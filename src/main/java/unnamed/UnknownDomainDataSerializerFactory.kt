@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.JsonClassDiscriminator

// Builds the serializer for the fallback object used when the schema version is not recognized.
object UnknownDomainDataSerializerFactory : () -> KSerializer<UnknownContent> {

  override fun invoke(): KSerializer<UnknownContent> {
    // Serial name and discriminator mirror the Unknown entry in SealedDomainDataSerializerFactory;
    // changing only one gives the same object two descriptions.
    return ObjectSerializer(
      serialName = "DomainDataDto.Unknown",
      objectInstance = UnknownContent.INSTANCE,
      classAnnotations = arrayOf(
        JsonClassDiscriminator("schema_version")
      )
    )
  }
}
