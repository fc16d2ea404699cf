/*
 * Forwards to ConfigDto's Kotlin companion, so Java code can get the kotlinx serializer through an
 * instance.
 */
package model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * This class exposes the serializer for ConfigDto.
 */
public final class ConfigDtoCompanion {

    @NotNull
    public final KSerializer<ConfigDto> serializer() {
        // Every call returns the same singleton INSTANCE.
        return ConfigDto.Companion.serializer();
    }
}
