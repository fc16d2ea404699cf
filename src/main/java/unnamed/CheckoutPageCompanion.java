/*
 * Gives Java callers CheckoutPage's kotlinx serializer, read from the static INSTANCE field of
 * CheckoutPageSerializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CheckoutPageCompanion {

    @NotNull
    public final KSerializer<CheckoutPage> serializer() {
        // Always returns the same CheckoutPageSerializer instance and never builds a new one.
        return CheckoutPageSerializer.INSTANCE;
    }
}
