/*
 * Builds by hand a sealed-class serializer for SerializedContent with two subtypes,
 * DomainDataV1Dto and the UnknownContent singleton, both keyed by the schema_version field. The
 * file-level suppression allows use of internal kotlinx.serialization classes such as
 * ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.JsonClassDiscriminator

// Builds the polymorphic serializer for the domain data hierarchy, discriminated by "schema_version".
object SealedDomainDataSerializerFactory : () -> KSerializer<SerializedContent> {

  /**
   * Each call builds a new serializer instance.
   */
  @OptIn(InternalSerializationApi::class)
  override fun invoke(): KSerializer<SerializedContent> {
    // Subclasses and subclassSerializers are paired by position, so both arrays must keep the same
    // order. The discriminator annotation on the base class and on the unknown object makes JSON
    // use schema_version instead of the default type key.
    return SealedClassSerializer<SerializedContent>(
      serialName = "DomainDataDto",
      baseClass = SerializedContent::class,
      subclasses = arrayOf(
        DomainDataV1Dto::class,
        UnknownContent::class,
      ),
      subclassSerializers = arrayOf(
        DomainDataV1Dto.serializer(),
        ObjectSerializer(
          serialName = "DomainDataDto.Unknown",
          objectInstance = UnknownContent.INSTANCE,
          classAnnotations = arrayOf(
            JsonClassDiscriminator("schema_version")
          )
        ),
      ),
      classAnnotations = arrayOf(
        JsonClassDiscriminator("schema_version")
      )
    )
  }
}
