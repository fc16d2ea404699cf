/*
 * The values unmetRequirements reports; accessibility is the only one.
 */
package app.quabeza.sdk.external

/**
 * What the SDK needs from the device before it can apply coupons.
 */
enum class SdkRequirement {
    ACCESSIBILITY,
}
