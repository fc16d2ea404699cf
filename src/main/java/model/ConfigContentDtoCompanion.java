/*
 * Gives Java code an instance method that returns ConfigContentDto's kotlinx serializer, by
 * forwarding to that class's Kotlin companion.
 */
package model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * This class exposes the serializer for ConfigContentDto.
 */
public final class ConfigContentDtoCompanion {

    @NotNull
    public final KSerializer<ConfigContentDto> serializer() {
        // Every call returns the same singleton INSTANCE.
        return ConfigContentDto.Companion.serializer();
    }
}
