package model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * Companion for the [CouponDto] class that exposes its serializer.
 */
public final class CouponDtoCompanion {

    /**
     * Returns the KSerializer for the [CouponDto] class.
     *
     * @return The [KSerializer] for [CouponDto].
     */
    @NotNull
    public final KSerializer<CouponDto> serializer() {
        // Every call returns the same singleton INSTANCE, so callers may cache or compare it.
        return CouponDto.Companion.serializer();
    }
}
