/*
 * Stateless fallback variant of SerializedContent: all instances are equal, print as Unknown and
 * share one constant hash, with INSTANCE as the shared object.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Serialized unknown content.
 */
@Serializable
public final class UnknownContent extends SerializedContent {

    public UnknownContent() {
        super();
    }

    @Override
    public String toString() {
        return "Unknown";
    }

    @Override
    public int hashCode() {
        return -866105459;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UnknownContent)) return false;
        return true;
    }

    @NotNull
    public static final UnknownContent INSTANCE = new UnknownContent();

    /**
     * The serializer is built on first use by UnknownDomainDataSerializerFactory; PUBLICATION lets
     * racing threads compute it, but only one value is ever published.
     */
    public static final Lazy lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, UnknownDomainDataSerializerFactory.INSTANCE);

    @NotNull
    public final KSerializer<UnknownContent> serializer() {
        return (KSerializer) lazySerializer.getValue();
    }
}
