/*
 * Gives Java callers DomainDataV1Dto's kotlinx serializer by forwarding to the Kotlin companion of
 * that class.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class DomainDataV1DtoCompanion {

    @NotNull
    public final KSerializer<DomainDataV1Dto> serializer() {
        // Always returns the same DomainDataV1DtoSerializer instance. Nothing is created per call.
        return DomainDataV1Dto.Companion.serializer();
    }
}
