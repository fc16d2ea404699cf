/*
 * Gives Java callers SerializedContent's serializer, taken from its lazySerializers value and cast
 * to KSerializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializedContentCompanion {

    @NotNull
    public final KSerializer<SerializedContent> serializer() {
        // The cast is unchecked. The lazy value is built once and reused afterward.
        return (KSerializer) SerializedContent.lazySerializers.getValue();
    }
}
