package model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * Companion for the [DemandDto] class.
 * Provides the [KSerializer] instance for [DemandDto].
 */
public final class DemandDtoCompanion {

    /**
     * Returns the [KSerializer] instance for [DemandDto].
     *
     * @return The [KSerializer] for the [DemandDto] class.
     */
    @NotNull
    public final KSerializer<DemandDto> serializer() {
        // Every call returns the same singleton INSTANCE, so callers may cache or compare it.
        return DemandDto.Companion.serializer();
    }
}
