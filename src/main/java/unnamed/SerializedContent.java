package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.json.JsonClassDiscriminator;

import org.jetbrains.annotations.NotNull;

/**
 * Serialized content. Its serializer comes from SealedDomainDataSerializerFactory; the Kotlin
 * serialization plugin does not read Java classes, so the class carries no @Serializable.
 */
@JsonClassDiscriminator(discriminator = "schema_version")
public abstract class SerializedContent {

    /**
     * Entry point to the serializer without needing an instance. JSON picks the subtype from
     * schema_version.
     */
    @NotNull
    public static final SerializedContentCompanion Companion = new SerializedContentCompanion();

    /**
     * Concurrent first reads may each build serializers, but only the first result is kept.
     */
    public static final Lazy lazySerializers = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, SealedDomainDataSerializerFactory.INSTANCE);

    public SerializedContent() {}
}
